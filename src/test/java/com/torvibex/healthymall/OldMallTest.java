/*
 * Robolectric tests that drive the older mall home screen (MallMainActivity) and the screens it
 * opens against a StubServer. The server is started once for the whole class. Each test asserts
 * both on what a screen shows and on the server's in-memory records: server.oldMall's marks,
 * family, comments and notifications, and server.oldStart's releases. The click helper follows the
 * intent a click recorded and builds the next activity from that same intent, so its extras arrive
 * as the app set them. listOf waits for an exact row count. Tests that need a session call login
 * first. Tests that change shared server data, such as the release version or a community's
 * numbers, put it back in a finally block so later tests see the seeded values.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalor.ext.main.MainApplication;
import com.rallalor.ext.main.MainService;
import com.rallalor.ext.ui.DetailDlg;
import com.rallalor.ext.ui.InputCommentDlg;
import com.rallalor.ext.ui.SelectDlg;
import com.rallalor.main.MainBroadcast;
import com.rallalor.ui.NotificationPlus;
import com.rallalor.ext.util.UserLogin;
import com.selvavia.healthcaremo.HealthTestActivity;
import com.selvavia.healthcaremo.HomeActivity;
import com.selvavia.healthcaremo.ShareActivity;
import com.selvavia.healthcaremo.UserLoginActivity;
import com.torvibex.healthymall.entity.PreferencesUtils;
import com.torvibex.healthymall.main.AddAttentionFamilyActivity;
import com.torvibex.healthymall.main.AttentionActivity;
import com.torvibex.healthymall.main.AttrntionFamilyActivity;
import com.torvibex.healthymall.main.CommonListActivity;
import com.torvibex.healthymall.main.CommonQueryActivity;
import com.torvibex.healthymall.main.CommunityActivity;
import com.torvibex.healthymall.main.MallMainActivity;
import com.torvibex.healthymall.main.MedicineListActivity;
import com.torvibex.healthymall.main.MedicineListDetailActivity;
import com.torvibex.healthymall.main.MyAttentionListDetailActivity;
import com.torvibex.healthymall.main.MyAttentionPeopleHealth;
import com.torvibex.healthymall.main.MyWebviewActivity;
import com.torvibex.healthymall.main.ServiceActivity;
import com.torvibex.healthymall.main.health.UserLoginHealth;
import com.torvibex.healthymall.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.mine.activity.service.ServiseMyActivity;
import com.torvibex.healthymall.stubserver.OldMall;
import com.torvibex.healthymall.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The older mall home's jobs, each from MallMainActivity on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OldMallTest extends AppTest {

    /**
     * Shared by every test in the class, so changes one test makes to its lists stay visible to
     * later tests; counts are therefore read at the start of a test instead of being fixed
     * numbers.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the first test of the class.
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test of the class.
        server.stop();
    }


    /** Logs in as the seeded user through the app's own login call. */
    private static void login() throws InterruptedException {
        // The application context is used both for the login call and for reading the stored
        // preference it is checked against.
        Context app = RuntimeEnvironment.getApplication();
        // The status callback is ignored on purpose: completion is judged by the preference check
        // below, not by this listener.
        new UserLogin(app, status -> { }).requestLogin("13800000001", "123456");
        // Returns only once the "header" preference is non-empty, the mark this helper uses for a
        // logged-in session.
        waitFor(() -> !PreferencesUtils.getString(app, "header", "").isEmpty());
    }

    private static MallMainActivity home() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so it
        // is fully shown before a test clicks anything. Each call builds a new instance.
        return Robolectric.buildActivity(MallMainActivity.class).setup().get();
    }

    /** Clicks a view of a screen and opens the activity the click starts, checking its class. */
    private static <T extends Activity> T click(Activity from, int id, Class<T> next) {
        // Looks the id up on the source screen; if the id is not there the result is null and
        // performClick in the overload throws.
        return click(from, from.findViewById(id), next);
    }

    private static <T extends Activity> T click(Activity from, View view, Class<T> next) {
        // The click runs on the test thread; whatever it posts only runs when the main looper is
        // idled next.
        view.performClick();
        // Idling first makes sure posted work has run, including a startActivity, before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns. If nothing was started it returns
        // null, and the next line fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares class names only, so an intent that carries a component is required; implicit
        // intents such as the dial intent cannot go through this helper.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // The next screen is built with the very intent the click produced, so the extras the app
        // put in reach its onCreate.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static ListView listOf(Activity a, int id, int rows) throws InterruptedException {
        // The lookup uses the generic findViewById, whose return type is inferred as ListView from
        // the assignment.
        ListView lv = a.findViewById(id);
        // Waits until an adapter is set and holds exactly rows entries. A list that ends up with
        // any other count never meets the condition, so rows must match what the server serves.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        return lv;
    }

    private static void clickRow(ListView lv, int pos) {
        // The row view is built fresh from the adapter rather than taken from laid-out children,
        // so rows outside the visible area can be clicked too; both position and id are passed as
        // pos.
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowName(ListView lv, int pos) {
        // Inflates row pos afresh and reads its item_c_name label; only the list screens whose row
        // layout has that id (CommonListActivity, MedicineListActivity) can be read this way.
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(R.id.item_c_name)).getText().toString();
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses, so
        // the field must be declared on that exact class or NoSuchFieldException is thrown.
        Field f = o.getClass().getDeclaredField(name);
        // Needed to read private fields such as the location client, the geocoder, communities and
        // releases.
        f.setAccessible(true);
        return f.get(o);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String url(Activity a, int id) {
        // Null if the WebView has not loaded anything yet; callers that call startsWith on it
        // depend on a load having happened.
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    /** The number of banners a screen's pager shows. */
    private static int banners(Activity a, int id) {
        // The pager's adapter may still be unset while data loads.
        PagerAdapter pages = ((ViewPager) a.findViewById(id)).getAdapter();
        // A missing adapter counts as zero banners, so a waitFor condition can poll this before
        // the data arrives without a NullPointerException.
        return pages == null ? 0 : pages.getCount();
    }

    private static void enter(Activity a, int id, String words) {
        // Searching is triggered by the Enter key, not by a button, so the text is set first and
        // the key sent afterwards.
        TextView edit = a.findViewById(id);
        edit.setText(words);
        // Only the ACTION_DOWN event of Enter is sent; no ACTION_UP follows.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void webPagesOpenWithTitleAndUrl() {
        // Each home() call builds a new MallMainActivity, so the shop and bus journeys below start
        // from separate instances.
        MyWebviewActivity shop = click(home(), R.id.main_shop, MyWebviewActivity.class);
        assertEquals("健康商城", text(shop, R.id.lt_tv));
        assertEquals("http://mall.example/wap/", url(shop, R.id.myorder_web));

        // The bus page is two clicks deep: home to the query screen, then its bus entry.
        CommonQueryActivity query = click(home(), R.id.main_query, CommonQueryActivity.class);
        MyWebviewActivity bus = click(query, R.id.acq_bus, MyWebviewActivity.class);
        assertEquals("公交", text(bus, R.id.lt_tv));
        assertEquals("http://mall.example/mobile/control/gj.php", url(bus, R.id.myorder_web));
    }

    @Test
    public void hotlineDialsAndShareReportsNotDone() throws Exception {
        MallMainActivity home = home();
        // The hotline is read directly instead of through click(), since the dial intent has an
        // action and data but no component.
        home.findViewById(R.id.main_call).performClick();
        // With no looper idle here, the dial must be started straight from the click.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The right title button of the home screen leads to the share screen.
        ShareActivity share = click(home, R.id.lt_ibtn_r, ShareActivity.class);
        share.findViewById(R.id.as_wx).performClick();
        // Sharing is expected to fail in the test environment, and its failure toast is what ends
        // the wait.
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeShowsCurrentPlaceName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission, the geocoder answer and the GPS provider are all prepared before home()
        // builds the screen, so they are in place by the time the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("和平社区");
        // the Baidu stand-in names the fix with its own Geocoder (LocationService.client.geocoder)
        Object client = field(((MainApplication) app).locationService, "client");
        // Every reverse lookup on that geocoder now returns the single address, whatever
        // coordinates are asked for.
        shadowOf((Geocoder) field(client, "geocoder")).setFromLocation(Collections.singletonList(place));
        // The same LocationManager instance is used later to push the fix.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MallMainActivity home = home();
        // Any valid GPS fix would do, because the geocoder answers with the prepared address
        // whatever the coordinates; a current timestamp keeps the fix recent.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.662);
        fix.setLongitude(104.066);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation delivers the fix to the listeners registered with this LocationManager.
        shadowOf(lm).simulateLocation(fix);
        // The place label only shows the feature name once the fix has been resolved through the
        // geocoder.
        waitFor(() -> "和平社区".equals(text(home, R.id.main_x_y)));
    }

    @Test
    public void homeStopsLocatingWhenLeftAndLocatesAgainOnReturn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Built through its controller instead of home(), so that the lifecycle can be driven step
        // by step.
        ActivityController<MallMainActivity> home = Robolectric.buildActivity(MallMainActivity.class).setup();
        assertFalse(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // Pausing and stopping must leave no GPS request registered.
        home.pause().stop();
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // After stop, ActivityController needs restart before start and resume; the screen is
        // expected to register for updates again.
        home.restart().start().resume();
        assertFalse(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void healthEntryOpensHealthHome() throws Exception {
        // The session must exist before the health entry is clicked, or the click may take a
        // different path.
        login();
        MallMainActivity home = home();
        home.findViewById(R.id.main_health).performClick();
        // The activity may be started after some asynchronous work, so peek is polled because it
        // does not consume the intent; get below then consumes it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // HomeActivity here is the health home from the other package, not the mall's
        // MainActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void footprintsAndFavouritesWithRemoval() throws Exception {
        login();
        // The test relies on this list reflecting later server changes, since it checks further
        // down that its size dropped by one; the size is kept in before.
        List<OldMall.Mark> favourites = server.oldMall.marks("13800000001", true);
        int before = favourites.size();
        AttentionActivity attention = click(home(), R.id.main_attention, AttentionActivity.class);
        // The attention screen opens on footprints (the false list) and must show exactly as many
        // rows as the server holds.
        ListView lv = listOf(attention, R.id.attention_lv, server.oldMall.marks("13800000001", false).size());

        // The footprints adapter is kept so that the wait below ends as soon as switching tabs
        // installs a different adapter.
        Object footprints = lv.getAdapter();
        attention.findViewById(R.id.attention_mysc).performClick();
        // The adapter is fetched from the screen again on each poll, because the tab switch
        // replaces it.
        waitFor(() -> attention.<ListView>findViewById(R.id.attention_lv).getAdapter() != footprints);
        lv = listOf(attention, R.id.attention_lv, before);
        // Row 0 is expected to show the server's first favourite, so the screen keeps the server's
        // order.
        String name = favourites.get(0).name;
        // Clicking a favourite starts the detail screen for that entry.
        clickRow(lv, 0);
        Intent open = shadowOf(attention).getNextStartedActivity();
        // Built by hand instead of with click(), because the intent is kept to replay the result
        // below.
        MyAttentionListDetailActivity detail = Robolectric.buildActivity(MyAttentionListDetailActivity.class, open).setup().get();
        assertEquals(name, text(detail, R.id.acld_name));

        // On the detail screen this button removes the favourite, and the screen then finishes.
        detail.findViewById(R.id.acld_attention).performClick();
        waitFor(detail::isFinishing);
        // The server now holds one favourite fewer; for example, 3 seeded favourites become 2.
        assertEquals(before - 1, favourites.size());
        // Robolectric does not deliver results by itself; receiveResult passes the detail's result
        // code and intent to the attention screen.
        shadowOf(attention).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The list must reload to the smaller count.
        listOf(attention, R.id.attention_lv, before - 1);
    }

    @Test
    public void followFamilyByMobileThenUnfollow() throws Exception {
        login();
        // The family list is read live from the server: both the add and the removal below are
        // checked against it.
        List<String> family = server.oldMall.family("13800000001");
        int before = family.size();
        AttentionActivity attention = click(home(), R.id.main_attention, AttentionActivity.class);
        AttrntionFamilyActivity list = click(attention, R.id.attention_family, AttrntionFamilyActivity.class);
        ListView lv = listOf(list, R.id.aa_family_lv, before);

        // Opens the add-family screen; its intent is kept so the result can be replayed later.
        list.findViewById(R.id.aaf_add_attention).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        AddAttentionFamilyActivity add = Robolectric.buildActivity(AddAttentionFamilyActivity.class, open).setup().get();
        add.findViewById(R.id.add_myattention).performClick();
        // An empty number is rejected at once with a toast, before any request is made.
        assertEquals("请输入被关注者手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.add_myattention_edit)).setText("13900000003");
        add.findViewById(R.id.add_myattention).performClick();
        // The screen finishes after the server accepts the follow.
        waitFor(add::isFinishing);
        assertTrue(family.contains("13900000003"));
        // The add screen's result is passed to the list by hand so that it reloads.
        shadowOf(list).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        listOf(list, R.id.aa_family_lv, before + 1);

        // The new member is expected as the last row, at index before, shown with the name the
        // server holds for that number.
        View row = lv.getAdapter().getView(before, null, lv);
        assertEquals("王老师", ((TextView) row.findViewById(R.id.i_myattention_name)).getText().toString());
        // Deleting asks for confirmation first; nothing is removed until the positive button is
        // clicked.
        row.findViewById(R.id.i_myattention_delect).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmed delete the list drops back to its old count, and so does the
        // server's family list, so later tests find it as seeded.
        listOf(list, R.id.aa_family_lv, before);
        assertEquals(before, family.size());
    }

    @Test
    public void followedMemberReadingsAndReadingDetail() throws Exception {
        login();
        AttentionActivity attention = click(home(), R.id.main_attention, AttentionActivity.class);
        AttrntionFamilyActivity list = click(attention, R.id.attention_family, AttrntionFamilyActivity.class);
        // Waits until the family list matches the server's count before reading row 0.
        ListView lv = listOf(list, R.id.aa_family_lv, server.oldMall.family("13800000001").size());
        View name = lv.getAdapter().getView(0, null, lv).findViewById(R.id.i_myattention_name);
        assertEquals("李华", ((TextView) name).getText().toString());
        // Clicking the member's name, not the whole row, opens that member's readings.
        MyAttentionPeopleHealth health = click(list, name, MyAttentionPeopleHealth.class);

        // the member's latest readings as OldHealth seeds them: blood pressure 138/88, weight 55.0
        View high = health.getFragmentManager().findFragmentByTag("ONE2").getView();
        // Fragments are looked up by tag through the platform FragmentManager, not the support
        // one.
        View weight = health.getFragmentManager().findFragmentByTag("ONE5").getView();
        // Only the blood-pressure card is awaited; the weight card is then read at once, on the
        // premise that both come from the same load.
        waitFor(() -> "138mmHg".equals(((TextView) high.findViewById(R.id.pro_cursize)).getText().toString()));
        assertEquals("55kg", ((TextView) weight.findViewById(R.id.pro_cursize)).getText().toString());
        // Clicking the blood-pressure card opens the readings screen for that kind.
        high.performClick();
        Intent detail = shadowOf(health).getNextStartedActivity();
        assertEquals(HealthTestActivity.class.getName(), detail.getComponent().getClassName());
        // The card passes 2 in the "data" extra; 0 is the default used when the extra is missing.
        assertEquals(2, detail.getIntExtra("data", 0));
    }

    @Test
    public void nearbyServicesAndBanksWithKeywordSearch() throws Exception {
        ServiceActivity services = click(home(), R.id.main_service, ServiceActivity.class);
        // The services screen has two pagers, filled with 2 banners and 1 banner respectively.
        waitFor(() -> banners(services, R.id.ams_vp_o) == 2 && banners(services, R.id.ams_vp_t) == 1);
        CommonListActivity express = click(services, R.id.ams_kuaidi, CommonListActivity.class);
        assertEquals("快递", text(express, R.id.lt_tv));
        // The express list has exactly one entry, whose name is checked next.
        ListView lv = listOf(express, R.id.acl_lv, 1);
        assertEquals("顺达快递代收点", rowName(lv, 0));

        CommonQueryActivity query = click(home(), R.id.main_query, CommonQueryActivity.class);
        waitFor(() -> banners(query, R.id.acq_vp_o) == 2 && banners(query, R.id.acq_vp_t) == 1);
        CommonListActivity banks = click(query, R.id.acq_yinhang, CommonListActivity.class);
        // Unfiltered, the banks list has 2 rows; the keyword should leave 1.
        ListView banksLv = listOf(banks, R.id.acl_lv, 2);
        // Typing the keyword and pressing Enter runs a search that replaces the rows.
        enter(banks, R.id.acl_edit, "滨河");
        waitFor(() -> banksLv.getAdapter().getCount() == 1);
        assertEquals("建设银行滨河支行", rowName(banksLv, 0));

        MedicineListActivity hospitals = click(home(), R.id.main_hospital, MedicineListActivity.class);
        listOf(hospitals, R.id.acl_lv, 2);
        // The same empty-result behaviour is checked on the banks screen and on the hospitals
        // screen.
        for (Activity a : new Activity[] {banks, hospitals}) {
            // Clearing toasts first stops the toast from the previous pass from meeting this
            // pass's wait.
            ShadowToast.reset();
            enter(a, R.id.acl_edit, "无此地");
            waitFor(() -> "查无结果".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void hospitalDetailWithRoutesFavouriteAndFootprint() throws Exception {
        login();
        MedicineListActivity hospitals = click(home(), R.id.main_hospital, MedicineListActivity.class);
        // The hospital list has 2 rows; row 1, the second, is the one opened.
        ListView lv = listOf(hospitals, R.id.acl_lv, 2);
        String name = rowName(lv, 1);
        clickRow(lv, 1);
        MedicineListDetailActivity detail = Robolectric.buildActivity(MedicineListDetailActivity.class,
                shadowOf(hospitals).getNextStartedActivity()).setup().get();
        assertEquals(name, text(detail, R.id.acld_name));
        // The detail first loads a driving route URL on its WebView.
        assertTrue(url(detail, R.id.acld_web).startsWith("http://service.example/mobile/control/driving.php?"));
        // The public-transport button replaces the route with a transit route URL.
        detail.findViewById(R.id.acld_gjxl).performClick();
        assertTrue(url(detail, R.id.acld_web).startsWith("http://service.example/mobile/control/transit.php?"));
        // Opening a hospital adds a footprint; this hospital is expected to be entry 0, the newest
        // footprint, and the wait also guards against an empty list.
        waitFor(() -> !server.oldMall.marks("13800000001", false).isEmpty()
                && name.equals(server.oldMall.marks("13800000001", false).get(0).name));

        // The same button is used for favourites here; the toast confirms the save, and the
        // server's first favourite must be this hospital.
        detail.findViewById(R.id.acld_attention).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(name, server.oldMall.marks("13800000001", true).get(0).name);
    }

    @Test
    public void communityPhonesAndSearch() throws Exception {
        CommunityActivity community = click(home(), R.id.main_community, CommunityActivity.class);
        // The community screen loads the first community's numbers; one number is awaited and the
        // others read once it has arrived.
        waitFor(() -> "028-61110001".equals(text(community, R.id.a_community_wydh)));
        assertEquals("028-61110004", text(community, R.id.a_community_kddh));
        assertTrue(url(community, R.id.a_community_web).startsWith("http://mall.example/mobile/control/route.php?"));

        // Searching for another community replaces the numbers shown.
        enter(community, R.id.a_community_edit, "滨河");
        waitFor(() -> "028-62220001".equals(text(community, R.id.a_community_wydh)));
        // When that community has no number for this field, the placeholder text is shown.
        assertEquals("暂无电话", text(community, R.id.a_community_kddh));
    }

    @Test
    public void communityWithThreeNumbersShowsNoneForTheFourth() throws Exception {
        @SuppressWarnings("unchecked")
        OldMall.Community riverside = ((List<OldMall.Community>) field(server.oldMall, "communities")).get(1);
        // The original list is kept so it can be put back in the finally block; subList is only a
        // view of it.
        List<String> tels = riverside.tels;
        // Cuts the second community to its first three numbers, so its fourth field has no number.
        riverside.tels = tels.subList(0, 3);
        try {
            CommunityActivity community = click(home(), R.id.main_community, CommunityActivity.class);
            waitFor(() -> "028-61110001".equals(text(community, R.id.a_community_wydh)));
            enter(community, R.id.a_community_edit, "滨河");
            waitFor(() -> "028-62220001".equals(text(community, R.id.a_community_wydh)));
            // The third number still fills its own field, while the fourth field falls back to the
            // placeholder.
            assertEquals("028-62220003", text(community, R.id.a_community_jwdh));
            assertEquals("暂无电话", text(community, R.id.a_community_kddh));
        } finally {
            // Restored even if an assertion fails, since the community data is shared with the
            // other tests.
            riverside.tels = tels;
        }
    }


    @Test
    public void updatePromptOnNewerReleaseThenGoesOn() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, String> release = ((Map<String, Map<String, String>>) field(server.oldStart, "releases")).get("android");
        // With the server's android release set to 1.1, the splash screen sees a newer version and
        // shows its upgrade dialog; the finally block resets it to 1.0.
        release.put("version", "1.1");
        try {
            com.selvavia.healthcaremo.MainActivity splash = Robolectric.buildActivity(com.selvavia.healthcaremo.MainActivity.class).setup().get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog title identifies it as the upgrade prompt.
            assertEquals("软件升级", shadowOf(prompt).getTitle().toString());
            // Declining the upgrade lets start-up go on to the mall home.
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(MallMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Reset so later tests are not shown an upgrade prompt.
            release.put("version", "1.0");
        }
    }

    @Test
    public void updateConfirmedDownloadsThePackageAndInstallsIt() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, String> release = ((Map<String, Map<String, String>>) field(server.oldStart, "releases")).get("android");
        release.put("version", "1.1");
        try {
            // Mounted storage gives the download somewhere to be saved.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            com.selvavia.healthcaremo.MainActivity splash = Robolectric.buildActivity(com.selvavia.healthcaremo.MainActivity.class).setup().get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            // Once the download finishes, an install intent is started.
            Intent install = shadowOf(splash).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The intent's data points at the saved package file, which must not be empty.
            assertTrue(new File(install.getData().getPath()).length() > 0);
        } finally {
            release.put("version", "1.0");
        }
    }

    @Test
    public void updateThatCannotBeSavedClosesTheProgressDialog() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, String> release = ((Map<String, Map<String, String>>) field(server.oldStart, "releases")).get("android");
        release.put("version", "1.1");
        try {
            // no external storage is mounted, so the package has nowhere to go
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
            // Only the splash screen's start-up check matters here, so the built activity is not
            // kept.
            Robolectric.buildActivity(com.selvavia.healthcaremo.MainActivity.class).setup().get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs what the confirm click posted, so the progress dialog is showing before it is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            // The latest dialog is now the download progress, not the upgrade prompt.
            Dialog progress = ShadowDialog.getLatestDialog();
            // The progress dialog must be up while the download is being attempted.
            assertTrue(progress instanceof ProgressDialog && progress.isShowing());
            waitFor(() -> "安装包更新错误".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure toast the progress dialog must have been closed, not left on
            // screen.
            assertFalse(progress.isShowing());
        } finally {
            release.put("version", "1.0");
        }
    }

    @Test
    public void networkStateTrackedAndNotificationsPolled() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // MainBroadcast keeps its actions in a static map, which here outlives the test's Application
        Field actions = MainBroadcast.class.getDeclaredField("mEventBroadcast");
        // The map is static, so it is cleared before registering; otherwise entries from earlier
        // tests' Application instances would stay in it.
        actions.setAccessible(true);
        ((Map<?, ?>) actions.get(null)).clear();
        // The application is registered as the NETWORK listener of a new MainBroadcast.
        new MainBroadcast().registerAction(app, MainBroadcast.NETWORK, app);
        // The current network is kept so it can be restored and its type compared afterwards.
        NetworkInfo active = cm.getActiveNetworkInfo();
        // No active network is what the app reports as status -1.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast is only handled once the main looper has been idled.
        assertEquals(-1, app.getNetWorkStatus());
        shadowOf(cm).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // With the network restored, the status is that network's type.
        assertEquals(active.getType(), app.getNetWorkStatus());

        // The app already started MainService when it was created; that start intent is reused to
        // build the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        // The notification is queued on the server before the service polls.
        server.oldMall.notifications.add(StubServer.obj("time", 1700000000L, "cmedical", "张医生回复了您的病历"));
        // create() only; onStartCommand is called by hand below, once the listener is in place.
        MainService service = Robolectric.buildService(MainService.class, started).create().get();
        // Collects the data map of the latest notification the service reports.
        Map<String, Object> got = new HashMap<>();
        ((MainService.SMsgBinder) service.onBind(started)).setServiceListener(new MainService.EventMainService() {
            @Override
            public void evServiceNotification(NotificationPlus notification, Map<String, Object> data) {
                got.putAll(data);
            }

            @Override
            public void evServiceMassage(int id, int arg) {
            }
        });
        // Starting the service after the listener is set makes sure the first poll's notification
        // reaches it.
        service.onStartCommand(started, 0, 1);
        waitFor(() -> "张医生回复了您的病历".equals(got.get("cmedical")));
        // Destroys the service so its teardown runs before the test ends.
        service.onDestroy();
    }

    @Test
    public void bottomSheetReturnsTheChosenButton() {
        // A request array of four string ids whose last entry is 0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectDlg.class)
                .putExtra(SelectDlg.REQUEST, new int[] {R.string.mask_null, R.string.btn_camera_s, R.string.btn_select_photo_s, 0});
        SelectDlg sheet = Robolectric.buildActivity(SelectDlg.class, open).setup().get();
        // Here the trailing 0 results in button 3 being hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.dlg_select_button3).getVisibility());
        sheet.findViewById(R.id.dlg_select_button2).performClick();
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        // The chosen button comes back under the same REQUEST key that carried the array in.
        assertEquals(SelectDlg.BOTTON_2, shadowOf(sheet).getResultIntent().getIntExtra(SelectDlg.REQUEST, 0));
    }

    @Test
    public void caseCommentNeedsTextThenIsSent() throws Exception {
        login();
        // The case id goes in as a long; the server records it as the string "7".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InputCommentDlg.class).putExtra("id", 7L);
        InputCommentDlg dlg = Robolectric.buildActivity(InputCommentDlg.class, open).setup().get();
        dlg.findViewById(R.id.edit_dialog_button).performClick();
        // An empty comment is rejected at once with a toast, without a request.
        assertEquals("请先输入评论", ShadowToast.getTextOfLatestToast());
        ((TextView) dlg.findViewById(R.id.edit_dialog_text)).setText("谢谢医生");
        dlg.findViewById(R.id.edit_dialog_button).performClick();
        waitFor(dlg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dlg).getResultCode());
        // The newest entry in the server's comment list is the one just sent.
        Map<String, Object> sent = server.oldMall.comments.get(server.oldMall.comments.size() - 1);
        assertEquals("谢谢医生", sent.get("content"));
        assertEquals("7", sent.get("id"));
    }

    @Test
    public void savedAccountLogsInAtStart() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Logs in through the login screen so that the account is saved, not through UserLogin.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_edit_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.login_edit_pwd)).setText("123456");
        // The screen finishes once the login succeeds.
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(login::isFinishing);
        // The first session value is kept; a later login must replace it.
        String session = PreferencesUtils.getString(app, "header", "");
        // Calling onCreate again simulates the app starting up again.
        app.onCreate(); // the app starting again: it logs in anew with the saved account
        // Ends only when the stored session differs from the one saved before the restart.
        waitFor(() -> !session.equals(PreferencesUtils.getString(app, "header", "")));
        MallMainActivity home = home();
        // The left title button reveals the view that shows the logged-in user's name.
        home.findViewById(R.id.lt_ibtn_l).performClick();
        assertEquals("张小明", text(home, R.id.sm_name));
    }

    @Test
    public void oneDaysReadingsKeepTheirDecimals() throws Exception {
        login();
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda store the callback's code; -1 means no answer yet,
        // and 0 is the success that is awaited.
        int[] health = {-1};
        // The health service needs its own login on top of the mall login above; it is called with
        // empty credentials.
        new UserLoginHealth(app, code -> health[0] = code).requestLogin("", "");
        waitFor(() -> health[0] == 0);
        // The date sent is 28 days before today, formatted as yyyy-MM-dd; Locale.US keeps the
        // digits ASCII whatever the default locale is.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -28); // OldHealth seeds this user's weight 70.2 then
        Intent open = new Intent(app, DetailDlg.class).putExtra("flag", 5).putExtra("title", "体重记录明细")
                .putExtra("data", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));
        // flag 5 selects the weight readings, as the title given with it says.
        DetailDlg dlg = Robolectric.buildActivity(DetailDlg.class, open).setup().get();
        ListView lv = listOf(dlg, R.id.lvContact, 1);
        // The row shows the weight with its decimal kept (70.2, not 70), after a tab.
        assertEquals("体重\t70.2", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.dlia_te_one)).getText().toString());
    }

    @Test
    public void wechatPayResultConfirmsAndOpensServiceOrders() throws Exception {
        // the seeded unpaid community order, as its cashier leaves it (type 7) before WeChat answers
        MyApplication.getContext().setWXPayType(7);
        // The type and the pay number must be set before the pay screen gets WeChat's answer,
        // since the screen takes them from the application.
        MyApplication.getContext().setWXPaySn("PS3005");
        // errCode 0 is WeChat's success answer.
        WXPayEntryActivity pay = wechatAnswers(0);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(ServiseMyActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // After a successful payment the server's service order 3005 has state "2".
        assertEquals("2", server.mineOrders.service("3005").get("order_state"));
    }

    /** An answer other than paid, failed or cancelled (here: not supported) closes the pay screen too. */
    @Test
    public void wechatPayOtherAnswerClosesThePayScreen() {
        // errCode -5 is the SDK's not-supported answer; the screen must finish for it as well.
        assertTrue(wechatAnswers(-5).isFinishing());
    }

    /** The pay screen as WeChat opens it with its pay answer. */
    static WXPayEntryActivity wechatAnswers(int errCode) {
        // The PayResp is filled in the same way WeChat's answer would be.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        android.os.Bundle extras = new android.os.Bundle();
        // toBundle writes the response fields into extras, which are then put on the intent.
        resp.toBundle(extras);
        // the extras the SDK checks: WeChat's token, the sender package and its (unkeyed) checksum
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
        // setup() runs onCreate, where the screen handles the answer in the intent.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }
}
