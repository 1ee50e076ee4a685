/*
 * Tests drive MainActivity's tab bar under Robolectric against a StubServer shared across the
 * class. They check each tab's seeded content, the Mine tab's logged-out and logged-in views, the
 * shop cart badge and the fragments left after recreation. Each test first clears the stored user
 * in shared preferences so it starts logged out. Content checks go through shows, which lays out
 * the view tree at a fixed size and searches it for a TextView with an exact text, polled until
 * data loaded from the server appears. Tests that need a user log in on a separate LoginActivity,
 * then pause and resume the home controller before waiting for the updated views.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.MainActivity;
import com.torvibex.healthymall.module.home.first.FirstFragment;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** The newer launcher's four tabs on the seeded stand-in server, and the Mine tab's account summary. */
@RunWith(RobolectricTestRunner.class)
public class NewTabsTest extends AppTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }


    /** True when a TextView under root (laid out first) shows exactly text. */
    static boolean shows(View root, String text) {
        // Measures and lays out the whole tree at a fixed 1080x1920 size on every call, so each
        // poll searches the tree as it stands, views added since the last call included.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    private static boolean find(View v, String text) {
        // The match is exact on the full text, so a TextView with extra characters around the
        // phrase does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return true;
        // Recurses depth-first through the children and stops at the first match; a view that is
        // neither a match nor a group gives false.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (find(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    @Test
    public void eachTabShowsItsSeededContent() throws Exception {
        MyApplication.getSP().put("com.torvibex.healthymall.user", "");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar must hold exactly four tab buttons.
        assertEquals(4, ((RadioGroup) home.findViewById(R.id.home_tabs_bar)).getChildCount());
        View content = home.findViewById(R.id.home_tabs_content);
        // Both home texts come from the server, so the test polls until they render.
        waitFor(() -> shows(content, "居家服务") && shows(content, "上门测血压血糖"));

        home.findViewById(R.id.home_tab_shop).performClick();
        waitFor(() -> shows(content, "上臂式电子血压计"));

        home.findViewById(R.id.home_tab_find).performClick();
        waitFor(() -> shows(content, "春季流感高发，这些预防要点请收好"));

        home.findViewById(R.id.home_tab_mine).performClick();
        // The Mine tab's logged-out label is checked once, after idling the main looper, rather
        // than polled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(content, "未登录"));
    }

    @Test
    public void mineTabLoggedOutOpensTheLoginScreen() throws Exception {
        MyApplication.getSP().put("com.torvibex.healthymall.user", "");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored user, tapping the avatar must start LoginActivity; the test reads the
        // started intent instead of launching it.
        home.findViewById(R.id.mine_headImage).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs in with a seeded user on the login screen. */
    static void login(String mobile, String password) throws Exception {
        // Waits only for the screen to finish, so it suits only credentials expected to succeed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText(password);
        login.findViewById(R.id.sbtn_login).performClick();
        waitFor(login::isFinishing);
    }

    @Test
    public void shopTabAsksForTheLoginThenShowsTheCartBadge() throws Exception {
        MyApplication.getSP().put("com.torvibex.healthymall.user", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        home.findViewById(R.id.home_tab_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView badge = home.findViewById(R.id.title_text_num);
        // While logged out the cart badge is hidden, and tapping the cart must ask for login.
        assertEquals(View.GONE, badge.getVisibility());
        home.findViewById(R.id.title_shop_cart_ll).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("13800000001", "123456");
        // Pause and resume come after the login stores the user, and the badge fills in later,
        // hence the poll.
        controller.pause().resume();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // the seeded mall cart's lines; this user's seeded community cart is empty
        assertEquals(String.valueOf(server.shop.cart("13800000001").size()), badge.getText().toString());
    }

    @Test
    public void loggingInShowsTheNameAndPointsOnTheMineTab() throws Exception {
        MyApplication.getSP().put("com.torvibex.healthymall.user", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        home.findViewById(R.id.home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        login("13800000001", "123456");
        controller.pause().resume();
        TextView points = home.findViewById(R.id.mine_integral);
        // Points arrive with the server reply, so the test waits for non-empty text before
        // checking the name and points label.
        waitFor(() -> points.getText().length() > 0);
        assertEquals("张小明", ((TextView) home.findViewById(R.id.mine_login_text)).getText().toString());
        // Expected label is the points prefix followed by the seeded user's 1280 points.
        assertEquals("积分1280", points.getText().toString());
    }

    @Test
    public void rotatingTheHomeShowsOneCopyOfTheChosenTab() throws Exception {
        MyApplication.getSP().put("com.torvibex.healthymall.user", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.home_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate runs a configuration change, so fragments restored from saved state meet a
        // fresh onCreate.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int firstTabs = 0, shown = 0;
        // Counts FirstFragment instances and visible fragments in the tab container; a second copy
        // would show if new tab fragments were added on top of restored ones.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstFragment)
                firstTabs++;
            if (f.getId() == R.id.home_tabs_content && !f.isHidden())
                shown++;
        }
        // Exactly one first-tab fragment and exactly one visible fragment in the container.
        assertEquals(1, firstTabs);
        assertEquals(1, shown);
    }
}
