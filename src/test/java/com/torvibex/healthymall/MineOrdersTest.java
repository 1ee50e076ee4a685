/*
 * Drives the app's Mine-tab screens under Robolectric against a StubServer started once for the
 * whole class, then checks both what the screens show and what the server's in-memory accounts and
 * order data hold afterwards. Each test logs in through the real login screen, then either builds
 * the screen under test or follows the Intent the previous screen started, via next. It polls with
 * waitFor, which sleeps and drains the main looper until a condition holds. Helpers text, nth,
 * row, page and findText find views by id, visible text or fragment type. Tests that swap a server
 * route or edit server data put it back in a finally block, because the server and its data are
 * static and shared by every test.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.torvibex.healthymall.module.home.first.activity.ActBaiduMapActivity;
import com.torvibex.healthymall.module.home.first.community.ComyCashierActivity;
import com.torvibex.healthymall.module.home.mine.activity.Apprais.AppraisTwoActivity;
import com.torvibex.healthymall.module.home.mine.activity.indent.AppraisActivity;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentMyActivity;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentParticularAccomplish;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentParticularFahuo;
import com.torvibex.healthymall.module.home.mine.activity.indent.IndentParticularsNoComm;
import com.torvibex.healthymall.module.home.mine.activity.indent.IntentPartcularNocancel;
import com.torvibex.healthymall.module.home.mine.activity.indent.IntentParticularsNopayment;
import com.torvibex.healthymall.module.home.mine.activity.indent.LogisticsActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.DaiServiceActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.ServiseCommunity;
import com.torvibex.healthymall.module.home.mine.activity.service.ServiseMyActivity;
import com.torvibex.healthymall.module.home.mine.fragment.AllIndentFragment;
import com.torvibex.healthymall.module.home.mine.group.MineGroupShopActivity;
import com.torvibex.healthymall.module.home.mine.fragment.NoAppraiseFragment;
import com.torvibex.healthymall.module.home.mine.fragment.servicefragment.ServiceAllFragment;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.home.shop.shopcart.SubmitOrderExActivity;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.MainActivity;
import com.torvibex.healthymall.module.home.mine.activity.AddressActivity;
import com.torvibex.healthymall.module.home.mine.activity.AddressNewActivity;
import com.torvibex.healthymall.module.home.mine.activity.BianAddressActivity;
import com.torvibex.healthymall.module.home.mine.activity.IntegralActivity;
import com.torvibex.healthymall.module.home.mine.activity.MineMyActivity;
import com.torvibex.healthymall.module.home.mine.activity.SettingActivity;
import com.torvibex.healthymall.module.home.mine.activity.UpdatePasswordActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.NewShopAddress;
import com.torvibex.healthymall.module.home.mine.activity.service.ShopAddressActivity;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.stubserver.Accounts;
import com.torvibex.healthymall.stubserver.MineOrders;
import com.torvibex.healthymall.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The Mine tab's addresses, points, settings, profile, mall orders and service orders on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MineOrdersTest extends AppTest {

    /**
     * One server for all tests, so any data a test changes stays visible to later tests in
     * whatever order JUnit runs them, for example order states, address lists and passwords.
     */
    private static StubServer server;

    /**
     * Runs once before any test, so every helper that reads server.accounts or server.mineOrders
     * can rely on a running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * Runs once after the last test; a test that leaves a route swapped would affect the tests
     * that follow it, not this shutdown.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ButterKnife ignores a click until the main looper ran its re-enable; a test's end drops that. */

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks before each sleep, so a condition already true returns at once; otherwise up to
        // 100 rounds of 50 ms, about five seconds. After each sleep the main looper is drained so
        // callbacks posted from background threads run on the test thread.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check fails the test with the latest toast and the visible text of the last
        // screen passed to show, which usually tells where a flow stopped; with no screen noted
        // the text part is empty.
        assertTrue("timed out; toast " + ShadowToast.getTextOfLatestToast() + "; screen " + (shown == null ? "" : text(shown)), done.getAsBoolean());
    }

    /**
     * Only waitFor's failure message reads this. Being static, it keeps the screen from an earlier
     * test until some later show call replaces it.
     */
    private static Activity shown;

    /** Notes the screen a timeout reports. */
    private static <T extends Activity> T show(T screen) {
        shown = screen;
        return screen;
    }

    /** Logs in through the app's login screen with the account's password of the moment. */
    private static void login(String mobile) throws Exception {
        // Reads the password from the server account at call time rather than using a fixed value,
        // so after a test changes an account's password, later logins to that account still
        // succeed.
        login(mobile, server.accounts.user(mobile).password);
    }

    /** Logs in through the app's login screen. */
    private static void login(String mobile, String password) throws Exception {
        // setup() takes the login screen through create, start and resume before its fields are
        // filled directly, without simulated typing.
        LoginActivity screen = show(Robolectric.buildActivity(LoginActivity.class).setup().get());
        ((EditText) screen.findViewById(R.id.edit_login_account)).setText(mobile);
        ((EditText) screen.findViewById(R.id.edit_login_password)).setText(password);
        screen.findViewById(R.id.sbtn_login).performClick();
        // A login counts as done only when the login screen finishes; a refused login leaves it
        // open, and the timeout message then shows the toast it raised.
        waitFor(screen::isFinishing);
    }

    /** All the text the view shows, its children's included. */
    private static String text(View v) {
        // A view that is not VISIBLE adds nothing, and neither do its children, so the result
        // covers only what would be on screen. Buttons and EditTexts count because they extend
        // TextView.
        if (v.getVisibility() != View.VISIBLE)
            return "";
        // Each TextView's text ends with a newline, so contains() checks can match within one view
        // but never across two views.
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView)
            b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Starts from the decor view, so the title bar and anything else in the window is included,
     * along with the content area.
     */
    private static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /** The n'th (from 0) visible view with that id under root. */
    private static View nth(View root, int id, int n) {
        // Matches come in depth-first order, parents before children. Asking for an index past the
        // visible matches throws IndexOutOfBoundsException rather than returning null.
        List<View> found = new java.util.ArrayList<>();
        collect(root, id, found);
        return found.get(n);
    }

    private static void collect(View v, int id, List<View> found) {
        // Skips a whole hidden subtree, the same way text does, so nth never counts a view the
        // user could not see.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v.getId() == id)
            found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), id, found);
    }

    /**
     * Casts without a check: an id that is not an EditText throws ClassCastException here.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Presses the positive button of the dialog now showing. */
    private static void confirm() throws Exception {
        // Waits for a dialog to be showing, not merely created, and assumes it is an AlertDialog.
        // Draining the looper after the click lets the work that click posts run before the
        // caller's next step.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the region the picker offers first (北京市 北京市 东城区) once the province file is read. */
    private static void pickRegion(Activity a, int regionId) throws Exception {
        // A fixed pause and drain rather than a polled condition, because nothing visible marks
        // when the picker is ready to open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(regionId).performClick();
        // Takes the latest dialog as the picker, so the click just before must be what opened it.
        Dialog picker = ShadowDialog.getLatestDialog();
        // findText returns null when no view carries that exact label, and the next call then
        // throws NullPointerException.
        View ok = findText(picker.getWindow().getDecorView(), "确定");
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike text and collect, this search ignores visibility. It compares the whole text with
     * contentEquals rather than contains, and returns the first depth-first match.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /**
     * getNextStartedActivity removes the Intent from the shadow's queue, so successive calls check
     * successive starts. Building the target from that same Intent passes its extras on, as a real
     * start would.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new screen becomes the one a later timeout reports.
        return show(Robolectric.buildActivity(type, intent).setup().get());
    }

    /**
     * Returns the server's own list for that user, not a copy, so clearing or adding to it changes
     * what the app's next request receives.
     */
    private static List<Map<String, String>> addresses(String mobile) {
        return server.mineOrders.addresses(server.accounts.user(mobile));
    }

    @Test
    public void theMineTabOfTheNewerLauncherOpensTheseScreens() throws Exception {
        login("13800000001");
        MainActivity home = show(Robolectric.buildActivity(MainActivity.class).setup().get());
        home.findViewById(R.id.home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The two arrays are paired by index: the entry at position i must start the screen at
        // position i, so both must keep the same order and length.
        int[] entries = {R.id.mine_address, R.id.mine_integral, R.id.mine_setting, R.id.mine_headImage,
                R.id.mine_indent_market, R.id.mine_indent_serve};
        Class<?>[] screens = {AddressActivity.class, IntegralActivity.class, SettingActivity.class, MineMyActivity.class,
                IndentMyActivity.class, ServiseMyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // clicksOn, from the base class, runs before every entry click, the same as in the
            // other tests that click twice on one screen.
            clicksOn();
            home.findViewById(entries[i]).performClick();
            // Each round consumes the Intent its own click started, so a click that starts nothing
            // fails with a NullPointerException here instead of reading an older start.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void addressesListAndANewOnePickedFromTheRegionPicker() throws Exception {
        login("13800000002");
        AddressActivity list = show(Robolectric.buildActivity(AddressActivity.class).setup().get());
        // Waits until the first page of addresses is bound, which shows the list loaded before the
        // add button is used.
        row(list, R.id.mine_address_recycle, "文三路100号");
        list.findViewById(R.id.address_add_yes).performClick();
        AddressNewActivity form = next(list, AddressNewActivity.class);
        type(form, R.id.addressnew_consignee, "王芳");
        type(form, R.id.addressnew_phone, "13712345678");
        type(form, R.id.addressnew_address, "长安街1号");
        pickRegion(form, R.id.addressnew_region);
        // The picker writes province, city and county into the one field with no separators.
        assertEquals("北京市北京市东城区", ((TextView) form.findViewById(R.id.addressnew_region)).getText().toString());
        form.findViewById(R.id.addressnew_add_yes).performClick();
        waitFor(form::isFinishing);
        // Reads index 1 of the server's list, so the test relies on this account holding one
        // address beforehand and on the new one being stored second.
        Map<String, String> added = addresses("13800000002").get(1);
        assertEquals("王芳", added.get("rname"));
        assertEquals("东城区", added.get("rcounty"));
        // Saving starts the address list again, from the form, and that fresh list must already
        // include the new row.
        AddressActivity again = next(form, AddressActivity.class);
        row(again, R.id.mine_address_recycle, "长安街1号");
    }

    @Test
    public void loadMoreAfterComingBackToTheAddressesStillReachesTheSecondPage() throws Exception {
        // A fresh account whose list is cleared and then filled with twelve addresses, the first
        // one marked default, so the list has to be paged.
        Accounts.User u = server.accounts.create("13700000011", "abc12345");
        addresses(u.mobile).clear();
        for (int i = 1; i <= 12; i++)
            addresses(u.mobile).add(new java.util.HashMap<>(Map.of("id", String.valueOf(900 + i), "rname", "住户" + i,
                    "rtel", u.mobile, "rprovince", "浙江省", "rcity", "杭州市", "rcounty", "西湖区",
                    "raddress", "文一路" + i + "号", "def", i == 1 ? "1" : "0")));
        login(u.mobile);
        ActivityController<AddressActivity> c = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = show(c.get());
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.mine_address_recycle);
        BGARefreshLayout more = list.findViewById(R.id.mine_address_bgar);
        // The tenth address confirms the first page arrived; the twelfth is expected only after
        // beginLoadingMore.
        row(list, R.id.mine_address_recycle, "文一路10号");
        more.beginLoadingMore();
        row(list, R.id.mine_address_recycle, "文一路12号");
        // back from another screen the list shows the first page again, and the next page follows it
        Object before = rows.getAdapter();
        c.pause().resume();
        waitFor(() -> rows.getAdapter() != before);
        // Moves the main looper's clock on by one second so delayed tasks queued by the rebuilt
        // list run before loading more starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A second load-more after the reset must again fetch page two, so the twelfth address has
        // to reappear.
        more.beginLoadingMore();
        row(list, R.id.mine_address_recycle, "文一路12号");
    }

    @Test
    public void anAddressWithoutConsigneeIsNotSent() throws Exception {
        login("13800000002");
        int before = addresses("13800000002").size();
        AddressNewActivity form = show(Robolectric.buildActivity(AddressNewActivity.class).setup().get());
        type(form, R.id.addressnew_address, "长安街1号");
        form.findViewById(R.id.addressnew_add_yes).performClick();
        // The toast is checked straight after the click, so the missing-consignee check happens on
        // the main thread before any request.
        assertEquals("请填入收货人", ShadowToast.getTextOfLatestToast());
        // The pause gives any request that was sent anyway time to reach the server before the
        // count is compared.
        Thread.sleep(200);
        assertEquals(before, addresses("13800000002").size());
    }

    @Test
    public void editAnAddressThenMakeAnotherTheDefaultAndDeleteIt() throws Exception {
        login("13800000001");
        AddressActivity list = show(Robolectric.buildActivity(AddressActivity.class).setup().get());
        // The edit button is inside a row that row bound itself, so its listener comes from the
        // adapter's binding, not from an on-screen child.
        row(list, R.id.mine_address_recycle, "科技园路12号").findViewById(R.id.item_address_compile).performClick();
        BianAddressActivity edit = next(list, BianAddressActivity.class);
        assertEquals("张明", ((EditText) edit.findViewById(R.id.bianaddress_consignee)).getText().toString());
        type(edit, R.id.bianaddress_address, "科技园路99号");
        edit.findViewById(R.id.bianaddress_add_yes).performClick();
        waitFor(edit::isFinishing);
        assertEquals("科技园路99号", addresses("13800000001").get(1).get("raddress"));
        // The county was not touched in the form, yet it stays unchanged on the server, so editing
        // keeps region fields the user left alone.
        assertEquals("南山区", addresses("13800000001").get(1).get("rcounty"));

        AddressActivity again = next(edit, AddressActivity.class);
        // This row view is kept and its delete button is used again further down, after several
        // other screens have opened.
        View second = row(again, R.id.mine_address_recycle, "科技园路99号");
        second.findViewById(R.id.item_address_checkbox).performClick();
        // Ticking a row's checkbox makes that address the default on the server and clears the
        // flag on the former default.
        waitFor(() -> "1".equals(addresses("13800000001").get(1).get("def")));
        assertEquals("0", addresses("13800000001").get(0).get("def"));
        // the lists show the new default first (marked), and checkout delivers to it
        AddressActivity sorted = show(Robolectric.buildActivity(AddressActivity.class).setup().get());
        assertTrue(((CheckBox) row(sorted, R.id.mine_address_recycle, "科技园路99号").findViewById(R.id.item_address_checkbox)).isChecked());
        GoodsDetailsActivity goods = open(GoodsDetailsActivity.class, "goods_id", "203");
        waitFor(() -> text(goods).contains("红外额温枪"));
        clicksOn();
        goods.findViewById(R.id.lfgc_text_pay).performClick();
        clicksOn();
        // The latest dialog here is the spec dialog that the pay click opened; its button leads to
        // checkout.
        ShadowDialog.getLatestDialog().findViewById(R.id.spec_btn).performClick();
        SubmitOrderExActivity checkout = next(goods, SubmitOrderExActivity.class);
        // Checkout must show the new default address, proving the default reached the order flow
        // and not only the list.
        waitFor(() -> text(checkout).contains("科技园路99号"));

        second.findViewById(R.id.item_address_delete).performClick();
        confirm();
        // The delete is confirmed through the dialog; one address then remains, the one that was
        // first before.
        waitFor(() -> addresses("13800000001").size() == 1);
        assertEquals("建国路88号3单元501", addresses("13800000001").get(0).get("raddress"));
    }

    /** After a delete, the row that was below it still edits its own address (no list reload in between). */
    @Test
    public void afterADeleteTheRowBelowEditsItsOwnAddress() throws Exception {
        login("13900000003");
        // Seeds exactly two addresses, the first one default. The finally block empties the list
        // again, so later tests on this account start with none.
        List<Map<String, String>> mine = addresses("13900000003");
        mine.clear();
        for (String[] a : new String[][]{{"91", "李雷", "人民路1号", "1"}, {"92", "韩梅梅", "解放路2号", "0"}})
            mine.add(new java.util.HashMap<>(Map.of("id", a[0], "rname", a[1], "rtel", "13900000003", "rprovince", "浙江省",
                    "rcity", "杭州市", "rcounty", "西湖区", "raddress", a[2], "def", a[3])));
        try {
            AddressActivity list = show(Robolectric.buildActivity(AddressActivity.class).setup().get());
            // The lower row is bound before the delete and kept, so its edit button still carries
            // whatever the adapter gave it at that time.
            View below = row(list, R.id.mine_address_recycle, "解放路2号");
            row(list, R.id.mine_address_recycle, "人民路1号").findViewById(R.id.item_address_delete).performClick();
            confirm();
            // The delete starts another screen; waiting with peek leaves that Intent queued for
            // next to check.
            waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
            assertEquals(1, mine.size());
            // Consumes the restart Intent so the following next sees the start caused by the edit
            // click.
            next(list, AddressActivity.class);
            below.findViewById(R.id.item_address_compile).performClick();
            BianAddressActivity edit = next(list, BianAddressActivity.class);
            // The form must show the lower row's own consignee, not the one of the address that
            // was deleted.
            assertEquals("韩梅梅", ((EditText) edit.findViewById(R.id.bianaddress_consignee)).getText().toString());
        } finally {
            mine.clear();
        }
    }

    @Test
    public void checkoutPickerAddsAnAddressAndReturnsTheChosenOne() throws Exception {
        login("13900000003");
        ActivityController<ShopAddressActivity> c = Robolectric.buildActivity(ShopAddressActivity.class).setup();
        ShopAddressActivity picker = c.get();
        picker.findViewById(R.id.shopaddress_add).performClick();
        // Adding an address from the picker must keep the picker open so it can return a choice
        // later.
        assertFalse(picker.isFinishing());
        NewShopAddress form = next(picker, NewShopAddress.class);
        type(form, R.id.addressnew_consignee, "赵六");
        type(form, R.id.addressnew_phone, "13600001111");
        type(form, R.id.addressnew_address, "和平路5号");
        pickRegion(form, R.id.addressnew_region);
        form.findViewById(R.id.addressnew_add_yes).performClick();
        waitFor(form::isFinishing);
        // Pausing and resuming the picker stands for coming back from the form, which makes it
        // load the list again.
        c.pause().resume();
        ListView rows = picker.findViewById(R.id.shopaddress_list);
        // A count of exactly one relies on this account holding no other address when the test
        // runs.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Hands the click a freshly made row view for position 0, the way the ListView would after
        // laying it out.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(picker.isFinishing());
        // Choosing a row ends the picker with result code 2 and leaves the chosen consignee and
        // address in shared preferences for checkout to read.
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("赵六", MyApplication.getSP().getString("goodname"));
        assertEquals("和平路5号", MyApplication.getSP().getString("goodaddress"));
    }

    @Test
    public void aCheckoutAddressTheServerRefusesLeavesTheFormUsable() throws Exception {
        login("13900000003");
        int before = addresses("13900000003").size();
        NewShopAddress form = show(Robolectric.buildActivity(NewShopAddress.class).setup().get());
        type(form, R.id.addressnew_consignee, "赵六");
        // A phone number too short for the server; the form's local checks still pass, since the
        // refusal is waited for rather than checked at once.
        type(form, R.id.addressnew_phone, "1360000");
        type(form, R.id.addressnew_address, "和平路5号");
        pickRegion(form, R.id.addressnew_region);
        form.findViewById(R.id.addressnew_add_yes).performClick();
        waitFor(() -> "请填入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the progress dialog must be closed and the form still open, so the
        // user can correct the number and send it again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
        assertEquals(before, addresses("13900000003").size());
    }

    @Test
    public void pointsShowTheBalanceAndTheHistory() throws Exception {
        login("13800000001");
        IntegralActivity points = show(Robolectric.buildActivity(IntegralActivity.class).setup().get());
        // Waits for the points balance, then finds the history row for one entry and checks its
        // label.
        waitFor(() -> text(points).contains("1280"));
        assertTrue(text(row(points, R.id.mine_integral_recycle, "+500")).contains("活动奖励"));
    }

    @Test
    public void changePasswordLogsOutAndTheNewPasswordLogsIn() throws Exception {
        Accounts.User u = server.accounts.user("13800000002");
        login(u.mobile, u.password);
        SettingActivity settings = show(Robolectric.buildActivity(SettingActivity.class).setup().get());
        settings.findViewById(R.id.setting_updatepassword).performClick();
        UpdatePasswordActivity change = next(settings, UpdatePasswordActivity.class);
        // The account line masks the middle digits of the login number.
        assertEquals("138****0002", ((TextView) change.findViewById(R.id.my_newzhanghao)).getText().toString());
        type(change, R.id.my_newpassworld, "12345");
        change.findViewById(R.id.myname_yes).performClick();
        // Five characters are refused with a toast at once, before any request, which is why it
        // can be checked without waiting.
        assertEquals("密码6-16位", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        type(change, R.id.my_newpassworld, "newpass22");
        change.findViewById(R.id.myname_yes).performClick();
        waitFor(change::isFinishing);
        // A successful change logs the user out: the screen finishes, the login screen starts and
        // the saved user key is emptied.
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MyApplication.getSP().getString("com.torvibex.healthymall.user"));
        // u is the server's own account object, so the new password shows up on it directly, and
        // later login(mobile) calls pick it up.
        assertEquals("newpass22", u.password);
        login(u.mobile, "newpass22");
    }

    @Test
    public void aPasswordChangeWhoseLogoutFailsClosesItsProgress() throws Exception {
        Accounts.User u = server.accounts.user("13900000003");
        String old = u.password;
        login(u.mobile, old);
        // Keeps the real logout route so the finally block can put it back for later tests.
        StubServer.Handler logout = server.route("/mobile/user?a=logout");
        // Logout answers 503 with an empty body while the password change route stays normal.
        server.on("/mobile/user?a=logout", r -> new StubServer.Reply(503, "text/plain; charset=utf-8", new byte[0]));
        try {
            UpdatePasswordActivity change = show(Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get());
            type(change, R.id.my_newpassworld, "newpass33");
            change.findViewById(R.id.myname_yes).performClick();
            // The progress dialog must close even though the logout failed, and the screen has to
            // stay open.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(change.isFinishing());
        } finally {
            server.on("/mobile/user?a=logout", logout);
            // The old password is restored in case the change itself went through before the
            // logout failed, so later logins to this account still work.
            u.password = old;
        }
    }

    @Test
    public void logoutFromSettingsForgetsTheUser() throws Exception {
        login("13800000001");
        SettingActivity settings = show(Robolectric.buildActivity(SettingActivity.class).setup().get());
        settings.findViewById(R.id.setting_exit_login).performClick();
        // Logging out finishes settings at once, in the click, and empties the saved user key.
        assertTrue(settings.isFinishing());
        assertEquals("", MyApplication.getSP().getString("com.torvibex.healthymall.user"));
    }

    @Test
    public void profileShowsTheLoggedInUser() throws Exception {
        login("13800000001");
        MineMyActivity profile = show(Robolectric.buildActivity(MineMyActivity.class).setup().get());
        // The profile shows the name and birth date from the logged-in account's data.
        assertTrue(text(profile).contains("张小明"));
        assertTrue(text(profile).contains("1980-05-12"));
    }
    /** The screen of the given type started from that screen with extras (key, value). */
    private static <T extends Activity> T open(Class<T> type, String key, String value) {
        return show(Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get());
    }

    /** The view of the pager page holding a fragment of that type. */
    private static View page(android.support.v4.app.FragmentActivity host, Class<? extends Fragment> type) throws Exception {
        // Single-element array because the lambda cannot assign a local variable. If several
        // fragments match, the last one in the manager's list wins.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null)
                    found[0] = f;
            return found[0] != null;
        });
        return found[0].getView();
    }

    /** The row of the page's list that shows this text, bound afresh from the list's adapter. */
    private static View row(View page, int listId, String shows) throws Exception {
        // Binds fresh holders from the adapter instead of reading the list's children, so rows the
        // RecyclerView never laid out can still be found and clicked.
        android.support.v7.widget.RecyclerView list = page.findViewById(listId);
        View[] found = new View[1];
        waitFor(() -> {
            android.support.v7.widget.RecyclerView.Adapter a = list.getAdapter();
            // Tries only positions 1 through count minus 2: the first and last positions are never
            // bound. A list with fewer than three items therefore gives no match, and the wait
            // times out.
            for (int i = 1; a != null && found[0] == null && i < a.getItemCount() - 1; i++) {
                android.support.v7.widget.RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                // Gives the detached row an exact 1000-pixel width and whatever height it wants,
                // then lays it out at that size, as if it sat in a list.
                h.itemView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                h.itemView.layout(0, 0, 1000, h.itemView.getMeasuredHeight());
                if (text(h.itemView).contains(shows))
                    found[0] = h.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View row(Activity screen, int listId, String shows) throws Exception {
        // Searches the whole window, so the list id only has to be unique on the screen.
        return row(screen.getWindow().getDecorView(), listId, shows);
    }

    private static String state(String orderId) {
        // Null when the server no longer has the order, as after a delete. Otherwise the order's
        // state string, for example "0" after a cancel and "4" after a confirmed receipt.
        return server.mineOrders.order(orderId) == null ? null : server.mineOrders.order(orderId).order_state;
    }

    @Test
    public void mallOrdersByStateCancelAnUnpaidOneAndOpenDetailsByState() throws Exception {
        login("13800000001");
        IndentMyActivity orders = show(Robolectric.buildActivity(IndentMyActivity.class).setup().get());
        View all = page(orders, AllIndentFragment.class);
        // The unpaid order is found on the all-orders tab by one of its goods' names, then
        // cancelled through its row button and the confirm dialog.
        View unpaid = row(all, R.id.allindent_listview, "猕猴桃");
        assertTrue(text(unpaid).contains("待支付"));
        findText(unpaid, "取消订单").performClick();
        confirm();
        waitFor(() -> "0".equals(state("1007")));

        View toReceive = row(all, R.id.allindent_listview, "有机苹果");
        assertTrue(text(toReceive).contains("待收货"));
        MyListView goods = toReceive.findViewById(R.id.listitem_liset);
        // A null view is passed because only the position matters to the inner goods list. The
        // detail screen chosen depends on the order's state.
        goods.performItemClick(null, 0, 0);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(IndentParticularsNoComm.class.getName(), detail.getComponent().getClassName());
        // The receiving detail screen gets the order id under the extra key that screen reads.
        assertEquals("1003", detail.getStringExtra("shouhuo"));
    }

    @Test
    public void payAnUnpaidMallOrderOpensTheCashier() throws Exception {
        login("13800000001");
        IntentParticularsNopayment detail = open(IntentParticularsNopayment.class, "zhifu", "1001");
        waitFor(() -> text(detail).contains("MO20261201001") && text(detail).contains("建国路88号3单元501"));
        detail.findViewById(R.id.nopayment_payment).performClick();
        Intent cashier = shadowOf(detail).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("1001", cashier.getStringExtra("order_id"));
        // The total reaches the cashier as a two-decimal string, and type 3 marks a mall order
        // payment.
        assertEquals("205.00", cashier.getStringExtra("total_fee"));
        assertEquals(3, cashier.getIntExtra("type", 0));
        show(Robolectric.buildActivity(CashierActivity.class, cashier).setup().get()).findViewById(R.id.cashier_btn_pay).performClick();
        waitFor(() -> "未安装微信，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // With no WeChat installed, paying ends in a toast, and the server order stays in state
        // "1", unpaid.
        assertEquals("1", state("1001"));
    }

    @Test
    public void confirmReceiptThenTrackTheShipment() throws Exception {
        login("13800000001");
        IndentMyActivity orders = show(Robolectric.buildActivity(IndentMyActivity.class).setup().get());
        View row = row(page(orders, AllIndentFragment.class), R.id.allindent_listview, "有机苹果");
        findText(row, "确认收货").performClick();
        confirm();
        // Confirming receipt moves order 1003 to state "4" on the server.
        waitFor(() -> "4".equals(state("1003")));
        // The screen then switches its pager to the fourth tab, index 3.
        waitFor(() -> ((ViewPager) orders.findViewById(R.id.indent_viewpager)).getCurrentItem() == 3);

        LogisticsActivity track = open(LogisticsActivity.class, "logits", "1003");
        // The tracking screen shows the waybill number, carrier and delivery status that the
        // server returns for this order.
        waitFor(() -> text(track).contains("SF1234567890"));
        assertTrue(text(track).contains("顺丰速运"));
        assertTrue(text(track).contains("派送中"));
    }

    @Test
    public void deleteAFinishedOrderFromTheToReviewTabAndACancelledOneFromItsDetails() throws Exception {
        login("13800000001");
        IndentMyActivity orders = show(Robolectric.buildActivity(IndentMyActivity.class).setup().get());
        ((ViewPager) orders.findViewById(R.id.indent_viewpager)).setCurrentItem(3);
        View done = row(page(orders, NoAppraiseFragment.class), R.id.allindent_listview, "脐橙");
        assertTrue(text(done).contains("已完成"));
        findText(done, "删除订单").performClick();
        confirm();
        // A finished order deleted from its row disappears from the server; a null lookup shows
        // the order was removed rather than changed.
        waitFor(() -> server.mineOrders.order("1005") == null);

        IntentPartcularNocancel cancelled = open(IntentPartcularNocancel.class, "quxiao", "1006");
        waitFor(() -> text(cancelled).contains("MO20261001006"));
        // A cancelled order can also be deleted from its own details screen, through the same
        // confirm dialog.
        cancelled.findViewById(R.id.nocancel_delete).performClick();
        confirm();
        waitFor(() -> server.mineOrders.order("1006") == null);
    }

    @Test
    public void reviewAReceivedOrderWithCommentsAndStoreRatings() throws Exception {
        login("13800000001");
        AppraisTwoActivity review = open(AppraisTwoActivity.class, "list", "1004");
        waitFor(() -> text(review).contains("红外额温枪") && text(review).contains("医用口罩"));
        View root = review.getWindow().getDecorView();
        ((EditText) nth(root, R.id.two_list_edtist, 0)).setText("测温很准");
        ((EditText) nth(root, R.id.two_list_edtist, 1)).setText("质量不错");
        nth(root, R.id.two_list_ima, 0).performClick();
        // The image button starts a screen for a result; its Intent is used to deliver a fake
        // result back.
        Intent gallery = shadowOf(review).getNextStartedActivityForResult().intent;
        // A temp file of a few bytes, named and typed as PNG, serves as both the picked path and
        // the compressed path.
        File photo = File.createTempFile("review", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia picked = new LocalMedia(photo.getPath(), 0, 1, "image/png");
        picked.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(picked);
        shadowOf(review).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, media));
        // One child in the first goods' image strip shows the picked photo was added.
        waitFor(() -> ((ViewGroup) nth(review.getWindow().getDecorView(), R.id.two_list_ll, 0)).getChildCount() == 1);
        // About a second of sleeping and draining lets the screen finish handling the photo before
        // submitting.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        review.findViewById(R.id.two_appraise_ping).performClick();
        // Sending without store ratings is refused at once, with a toast, before any request.
        assertEquals("请评价店铺相关描述", ShadowToast.getTextOfLatestToast());
        ((RatingBar) nth(root, R.id.rc_rate1, 0)).setRating(5);
        ((RatingBar) nth(root, R.id.rc_rate2, 0)).setRating(4);
        ((RatingBar) nth(root, R.id.rc_rate3, 0)).setRating(3);
        // With all three ratings set the review goes out; the screen finishes once the server has
        // accepted it.
        review.findViewById(R.id.two_appraise_ping).performClick();
        waitFor(review::isFinishing);
        MineOrders.Order o = server.mineOrders.order("1004");
        assertEquals("1", o.evaluation_state);
        assertEquals("测温很准", o.review.getAsJsonObject("goods").getAsJsonObject("204").get("comment").getAsString());
        // The bars get 5, 4 and 3; the server records the third bar's value as
        // store_deliverycredit.
        assertEquals(3, o.review.get("store_deliverycredit").getAsInt());
        // A non-empty images value for goods 204 shows the picked photo was uploaded with its
        // comment.
        assertFalse(o.review.getAsJsonObject("goods").getAsJsonObject("204").get("images").getAsString().isEmpty());
    }

    @Test
    public void theOlderReviewScreenSendsItsReview() throws Exception {
        login("13800000001");
        AppraisActivity review = open(AppraisActivity.class, "list", "1008");
        waitFor(() -> text(review).contains("按摩颈枕"));
        ((EditText) nth(review.getWindow().getDecorView(), R.id.item_logist_edtist, 0)).setText("很舒服");
        review.findViewById(R.id.appraise_ping).performClick();
        waitFor(() -> "1".equals(server.mineOrders.order("1008").evaluation_state));
        assertEquals("很舒服", server.mineOrders.order("1008").review.getAsJsonObject("goods").getAsJsonObject("209").get("comment").getAsString());
    }

    /** On the older review screen a comment typed for the first goods stays with it after the second was shown. */
    @Test
    public void theOlderReviewScreenKeepsACommentWithItsGoods() throws Exception {
        login("13800000001");
        // Order 1004 may have been reviewed by another test, so its state and review are saved
        // here and restored in the finally block.
        MineOrders.Order o = server.mineOrders.order("1004");
        String state = o.evaluation_state;
        com.google.gson.JsonObject before = o.review;
        o.evaluation_state = "0"; // the newer screen's case may have reviewed it already
        try {
            AppraisActivity review = open(AppraisActivity.class, "list", "1004");
            waitFor(() -> text(review).contains("红外额温枪"));
            android.support.v7.widget.RecyclerView list = review.findViewById(R.id.logistics_recycle);
            // Scrolling to the bottom and back makes the rows bind again, so the comment must
            // survive rebinding.
            list.scrollBy(0, 10000);
            assertTrue(text(review).contains("医用口罩"));
            list.scrollBy(0, -10000);
            EditText first = (EditText) nth(review.getWindow().getDecorView(), R.id.item_logist_edtist, 0);
            // The field's parent row must show the first goods' name, confirming the field belongs
            // to that row.
            assertTrue(text((View) first.getParent()).contains("红外额温枪"));
            first.setText("测温很准");
            review.findViewById(R.id.appraise_ping).performClick();
            waitFor(() -> "1".equals(o.evaluation_state));
            // The comment is stored under the first goods' id, 204, and not under the second
            // goods.
            assertEquals("测温很准", o.review.getAsJsonObject("goods").getAsJsonObject("204").get("comment").getAsString());
        } finally {
            o.evaluation_state = state;
            o.review = before;
        }
    }

    @Test
    public void theOlderReviewScreenTappedBeforeItsOrderLoadsThenLeftByTheBackKey() throws Exception {
        login("13800000001");
        // a slow network: the order's goods come only after the tap
        StubServer.Handler info = server.route("/mobile/mall?a=ordersinfo");
        CountDownLatch answer = new CountDownLatch(1);
        server.on("/mobile/mall?a=ordersinfo", r -> {
            // Holds the reply for at most five seconds; if the latch is never released, the
            // request goes on anyway rather than hanging.
            answer.await(5, TimeUnit.SECONDS);
            return info.handle(r);
        });
        AppraisActivity review;
        try {
            review = open(AppraisActivity.class, "list", "1008");
            // Clears earlier toasts so the wait below reacts only to the one this tap raises.
            ShadowToast.reset();
            review.findViewById(R.id.appraise_ping).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // The order's goods are released only after the tap has raised its toast, so the tap
            // really came before the load.
            answer.countDown();
            httpSettled();
        } finally {
            server.on("/mobile/mall?a=ordersinfo", info);
        }
        // the server's refusal of a review without goods (or of one already sent by another case)
        String said = ShadowToast.getTextOfLatestToast();
        assertTrue(said, "请填写评价".equals(said) || "订单无法评价".equals(said));
        // A full back key press, down and then up, as the system would send it.
        review.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        review.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Back does not close this screen; it shows a dialog instead, and that dialog stays up.
        assertFalse(review.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFinishedOrdersDetailsStayBehindItsShipment() throws Exception {
        login("13800000001");
        // A controller is kept so the test can stop and restart the same screen.
        ActivityController<IndentParticularAccomplish> c = Robolectric.buildActivity(IndentParticularAccomplish.class,
                new Intent().putExtra("wancheng", "1004")).setup();
        IndentParticularAccomplish detail = show(c.get());
        waitFor(() -> text(detail).contains("MO20261120004"));
        detail.findViewById(R.id.noaccmplish_chakna).performClick();
        assertEquals(LogisticsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Stopping stands for the user going to the tracking screen; the details screen must not
        // finish on the way.
        c.pause().stop();
        assertFalse(detail.isFinishing());
        c.restart().start().resume();
        // After restart the order number must still show, without the test waiting for it to load
        // again.
        assertTrue(text(detail).contains("MO20261120004"));
    }

    @Test
    public void anOrdersDetailsLeadToItsStore() throws Exception {
        login("13800000001");
        IndentParticularFahuo detail = open(IndentParticularFahuo.class, "fahuo", "1002");
        waitFor(() -> text(detail).contains("康宁医疗器械旗舰店") && text(detail).contains("体脂秤"));
        detail.findViewById(R.id.nofahuo_shop).performClick();
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopStoreActivity.class.getName(), store.getComponent().getClassName());
        // The store id comes from the order, and the store screen it opens must then show the same
        // store name.
        assertEquals("11", store.getStringExtra("store_id"));
        // the store it opens has the name the order showed
        ShopStoreActivity page = show(Robolectric.buildActivity(ShopStoreActivity.class, store).setup().get());
        waitFor(() -> "康宁医疗器械旗舰店".contentEquals(((TextView) page.findViewById(R.id.title_text_shop_name)).getText()));
    }

    @Test
    public void serviceOrdersByStateCancelOneAndDeleteACancelledOne() throws Exception {
        login("13800000001");
        ServiseMyActivity orders = show(Robolectric.buildActivity(ServiseMyActivity.class).setup().get());
        View all = page(orders, ServiceAllFragment.class);
        // Service orders use a RecyclerView on the all tab; the unpaid one is found by its service
        // name.
        View unpaid = row(all, R.id.service_recycleview, "家庭保洁");
        assertTrue(text(unpaid).contains("待支付"));
        findText(unpaid, "取消订单").performClick();
        confirm();
        // Service orders are plain maps on the server; cancelling sets order_state to "0", the
        // same as for mall orders.
        waitFor(() -> "0".equals(server.mineOrders.service("3001").get("order_state")));

        View cancelled = row(all, R.id.service_recycleview, "油烟机清洗");
        findText(cancelled, "删除订单").performClick();
        confirm();
        // A cancelled service order can be deleted from its row; the server then has no entry for
        // it.
        waitFor(() -> server.mineOrders.service("3004") == null);
    }

    /** Mall, service and group orders: each tab whose first list failed loads nothing when pulled up. */
    @Test
    public void pullingUpAnOrderTabWhoseFirstListFailedLoadsNothing() throws Exception {
        login("13800000001");
        // Both real list routes are kept and put back in finally, because the 503 handler would
        // break every later order test.
        StubServer.Handler mall = server.route("/mobile/mall?a=orderslist"), service = server.route("/mobile/order?a=list");
        // An empty 503 body means the first list request of each tab fails.
        StubServer.Handler down = r -> new StubServer.Reply(503, "text/plain; charset=utf-8", new byte[0]);
        server.on("/mobile/mall?a=orderslist", down);
        server.on("/mobile/order?a=list", down);
        try {
            Class<?>[] screens = {IndentMyActivity.class, ServiseMyActivity.class, MineGroupShopActivity.class};
            int[] pagers = {R.id.indent_viewpager, R.id.service_viewpager, R.id.minegroup_viewpager};
            // The three arrays are paired by index: screen, its pager id, and the refresh-layout
            // id inside its fragments.
            int[] lists = {R.id.allindent_listview_bgar, R.id.service_fragmentbgar, R.id.allgroup_listview_bgar};
            for (int s = 0; s < screens.length; s++) {
                android.support.v4.app.FragmentActivity orders = show((android.support.v4.app.FragmentActivity)
                        Robolectric.buildActivity(screens[s].asSubclass(Activity.class)).setup().get());
                ViewPager tabs = orders.findViewById(pagers[s]);
                for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
                    // Switching without smooth scroll makes each tab current at once, so its
                    // fragment is created before the check.
                    tabs.setCurrentItem(i, false);
                    httpSettled();
                    for (Fragment tab : orders.getSupportFragmentManager().getFragments())
                        if (tab.getUserVisibleHint() && tab.getView() != null) {
                            BGARefreshLayout list = tab.getView().findViewById(lists[s]);
                            list.beginLoadingMore();
                            // After a failed first list, pulling up must not leave the layout in
                            // the loading-more state.
                            assertFalse(list.isLoadingMore());
                        }
                }
            }
        } finally {
            server.on("/mobile/mall?a=orderslist", mall);
            server.on("/mobile/order?a=list", service);
        }
    }

    @Test
    public void payAnUnpaidCommunityOrderOpensItsCashier() throws Exception {
        login("13800000001");
        ServiseCommunity detail = open(ServiseCommunity.class, "fuwuding", "3005");
        waitFor(() -> text(detail).contains("待支付") && text(detail).contains("土鸡蛋"));
        detail.findViewById(R.id.servise_commun_right).performClick();
        Intent cashier = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComyCashierActivity.class.getName(), cashier.getComponent().getClassName());
        // A community order pays by its pay_sn, not its order id, with type 7 and a two-decimal
        // total.
        assertEquals("PS3005", cashier.getStringExtra("pay_sn"));
        assertEquals("36.00", cashier.getStringExtra("total_fee"));
        assertEquals(7, cashier.getIntExtra("type", 0));
        show(Robolectric.buildActivity(ComyCashierActivity.class, cashier).setup().get()).findViewById(R.id.cashier_btn_pay).performClick();
        waitFor(() -> "未安装微信，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickupOrderShowsItsCodeAndMapAndIsConfirmed() throws Exception {
        login("13800000001");
        ServiseCommunity detail = open(ServiseCommunity.class, "fuwuding", "3003");
        // The pickup code must appear as text first; the QR image is drawn afterwards, which is
        // why it is waited for separately.
        waitFor(() -> text(detail).contains("846213"));
        ImageView qr = detail.findViewById(R.id.servise_image_delivery_code);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        detail.findViewById(R.id.servise_commun_lin).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActBaiduMapActivity.class.getName(), map.getComponent().getClassName());
        // Both latitude and address reach the map screen as strings; the address joins province,
        // city, district and place.
        assertEquals("39.9090", map.getStringExtra("latitude"));
        assertEquals("北京市北京市朝阳区建国路90号便民超市", map.getStringExtra("address"));
        detail.findViewById(R.id.servise_commun_right).performClick();
        confirm();
        // Confirming pickup moves the service order to state "4".
        waitFor(() -> "4".equals(server.mineOrders.service("3003").get("order_state")));
    }

    @Test
    public void confirmAServiceWasDone() throws Exception {
        login("13800000001");
        DaiServiceActivity detail = open(DaiServiceActivity.class, "fuwuding", "3002");
        // Waiting for the confirm button's label as well shows the details loaded for the state
        // that offers this action.
        waitFor(() -> text(detail).contains("上门推拿") && text(detail).contains("确认服务"));
        detail.findViewById(R.id.service_xiang_right).performClick();
        confirm();
        // Confirming through the dialog marks the service order done on the server, state "4".
        waitFor(() -> "4".equals(server.mineOrders.service("3002").get("order_state")));
    }
}
