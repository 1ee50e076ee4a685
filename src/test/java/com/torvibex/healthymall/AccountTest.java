/*
 * Robolectric tests of MallMainActivity's home banners and of its side-menu login, failed login
 * and logout, run against a StubServer started once per class. The login helper walks the side
 * menu to the login screen and builds that screen from the Intent the home recorded, since
 * Robolectric records started activities rather than launching them, then waits until it either
 * finishes or shows an error. Waits go through AppTest.waitFor because server answers are handled
 * on the main looper.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvavia.healthcaremo.UserLoginActivity;
import com.torvibex.healthymall.entity.PreferencesUtils;
import com.torvibex.healthymall.main.MallMainActivity;
import com.torvibex.healthymall.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The mall home on the stand-in server: banners, and the side menu's login state. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * One server for the whole class, stopped after the last test.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }


    @Test
    public void homeShowsOnePageAndOneDotPerSeededBanner() throws Exception {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent.
        MallMainActivity home = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.main_vp);
        // The pager's adapter is attached once the banner answer arrives; three pages and one
        // indicator dot per page are expected.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.main_vp_linear)).getChildCount());
    }

    /** Opens the login screen from the side menu and logs in; returns the login screen. */
    private UserLoginActivity login(MallMainActivity home, String mobile, String password) throws Exception {
        // Opens the side menu, then its login entry; the home only records the Intent it starts.
        home.findViewById(R.id.lt_ibtn_l).performClick();
        home.findViewById(R.id.sm_login).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded Intent so the login screen gets the same extras.
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.login_edit_account)).setText(mobile);
        ((EditText) screen.findViewById(R.id.login_edit_pwd)).setText(password);
        screen.findViewById(R.id.login_btn_login).performClick();
        // Either outcome ends the wait: success finishes the screen, failure writes text into the
        // message view.
        waitFor(() -> screen.isFinishing()
                || ((TextView) screen.findViewById(R.id.login_show)).getText().length() > 0);
        return screen;
    }

    @Test
    public void loginFromSideMenuShowsTheUserInTheMenu() throws Exception {
        MallMainActivity home = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        UserLoginActivity screen = login(home, "13800000001", "123456");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The home started login for a result; RESULT_OK is fed back through that for-result
        // record so the home's result handling runs before the menu is checked.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent());

        // The logged-in menu is expected to show the user's nickname, points and balance and to
        // hide the login entry.
        assertEquals("张小明", ((TextView) home.findViewById(R.id.sm_name)).getText().toString());
        assertEquals("1280", ((TextView) home.findViewById(R.id.sm_integral)).getText().toString());
        assertEquals("356.50", ((TextView) home.findViewById(R.id.sm_balance)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.sm_login).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStaysLoggedOut() throws Exception {
        MallMainActivity home = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        UserLoginActivity screen = login(home, "13800000001", "wrong-pass");
        // A refused login leaves the screen open with the server's message, and nothing is stored
        // under the "admin" preference.
        assertFalse(screen.isFinishing());
        assertTrue(((TextView) screen.findViewById(R.id.login_show)).getText().toString().contains("密码错误"));
        assertEquals("", PreferencesUtils.getString(home, "admin", ""));
    }

    @Test
    public void logoutShowsTheLoggedOutMenuAgain() throws Exception {
        // Stored before the activity is built, so the home starts with a logged-in menu; the JSON
        // carries a nickname, points and balance.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "admin",
                "{\"nickname\":\"李华\",\"integral\":\"80\",\"balance\":\"12.00\"}");
        MallMainActivity home = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        assertEquals("李华", ((TextView) home.findViewById(R.id.sm_name)).getText().toString());

        // Exit must bring the login entry back, hide the user block and clear the stored user.
        home.findViewById(R.id.sm_exit).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.sm_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sm_login_linear).getVisibility());
        assertEquals("", PreferencesUtils.getString(home, "admin", ""));
    }
}
