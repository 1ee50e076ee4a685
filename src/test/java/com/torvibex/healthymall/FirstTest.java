/*
 * Robolectric tests that drive the home tab's screens against a stub server, which is started once
 * for the class, and check three things: what each screen shows, which screen it starts with which
 * extras, and what the server records. Each test opens activities with open(), reads their view
 * trees through texts(), shows() and before(), clicks by visible text with click(), and follows
 * started intents with openNext(). The main looper is idled after every click so posted work
 * finishes before the next step. Before each test the position and city are fixed, the stored user
 * is cleared and toasts are reset, so a test that needs a session calls login() itself. Tests that
 * swap a server route put the old handler back in a finally block.
 */
package com.torvibex.healthymall;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.helper.BaiduLocation;
import com.torvibex.healthymall.module.home.mine.activity.service.ServiseMyActivity;
import com.torvibex.healthymall.module.home.first.act.ActHomeActivity;
import com.torvibex.healthymall.module.home.first.activity.ActActivity;
import com.torvibex.healthymall.module.home.first.activity.ActBaiduMapActivity;
import com.torvibex.healthymall.module.home.first.activity.ActDetailsActivity;
import com.torvibex.healthymall.module.home.first.activity.ActNewDetailsActivity;
import com.torvibex.healthymall.module.home.first.activity.FirstClassActivity;
import com.torvibex.healthymall.module.home.first.activity.FirstGoodListActivity;
import com.torvibex.healthymall.module.home.first.activity.LimitActivity;
import com.torvibex.healthymall.module.home.first.activity.SearchFirstActivity;
import com.torvibex.healthymall.module.home.first.activity.SearchServiceActivity;
import com.torvibex.healthymall.module.home.first.activity.SelectDateActivity;
import com.torvibex.healthymall.module.home.first.activity.SelectTimeActivity;
import com.torvibex.healthymall.module.home.first.activity.ServiceDetailsActivity;
import com.torvibex.healthymall.module.home.first.activity.ServiceLevelActivity;
import com.torvibex.healthymall.module.home.first.activity.ServiceMoreActivity;
import com.torvibex.healthymall.module.home.first.activity.ServiceOrderActivity;
import com.torvibex.healthymall.module.home.first.activity.ToDayWebActivity;
import com.torvibex.healthymall.module.home.MainActivity;
import com.torvibex.healthymall.module.home.first.citylists.CityPacksActivity;
import com.torvibex.healthymall.module.home.first.play.PlayShopActivity;
import com.torvibex.healthymall.module.home.first.shop.AroundStoreDetailsActivity;
import com.torvibex.healthymall.module.home.first.newservice.ServiceNewDetailsActivity;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.login.bean.User;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.torvibex.healthymall.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's screens (activities, services, booking, flash sale, featured goods, city) on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FirstTest extends AppTest {

    /**
     * Shared by every test in the class. Tests read the bookings it recorded through server.first
     * and swap route handlers with route() and on(), so a handler left swapped would leak into
     * later tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before the first test of the class; stopServer releases it after the last
        // one.
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void located() {
        // Runs before every test so each screen starts from the same coordinates and selected
        // city, whatever an earlier test stored; the city-picker tests store a different city.
        MyApplication.getContext().setLongitude(112.5650);
        MyApplication.getContext().setLatitude(37.8240);
        MyApplication.getContext().setSelectCity("太原");
        // Overwrites any user JSON that an earlier test's login() stored under this key, so a
        // session never carries over from one test to the next.
        MyApplication.getSP().put("com.torvibex.healthymall.user", "");
        // Clears the recorded toasts so getTextOfLatestToast only sees toasts raised by this test.
        ShadowToast.reset();
    }

    /** Clicks and lets the main thread run (ButterKnife takes a click only once the last one has settled). */
    static void tap(View v) {
        v.performClick();
        // idle() runs every task queued on the main looper, including work the click handler
        // posted, before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void settle() {
        // Drains main-looper work the test left behind so it does not run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Every text shown under a view, in order. */
    static List<String> texts(View v) {
        // Depth-first walk, parent before children, so the list follows the order of the layout: a
        // LinearLayout holding TextViews A and B yields [A, B]. A view that is not VISIBLE hides
        // its whole subtree, which is why shows() and before() ignore hidden rows and menus.
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE)
            return out;
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** True if both texts are shown under v, a above b. */
    static boolean before(View v, String a, String b) {
        // Finds the first text that contains a and the first that contains b, using substring
        // matching. With texts [x, A1, B1], i=1 and j=2, so the result is true. If either text is
        // missing, or b comes first, the result is false; if both match the same text then i == j,
        // which also gives false.
        List<String> t = texts(v);
        int i = -1, j = -1;
        for (int k = 0; k < t.size(); k++) {
            if (i < 0 && t.get(k).contains(a))
                i = k;
            if (j < 0 && t.get(k).contains(b))
                j = k;
        }
        return i >= 0 && j >= 0 && i < j;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Substring match over every visible text under root, so shows(root, "KTV") also matches a
     * longer venue title that contains it.
     */
    static boolean shows(View root, String text) {
        for (String t : texts(root))
            if (t.contains(text))
                return true;
        return false;
    }

    /** Clicks the shown text, or the nearest clickable view around it. */
    static void click(View root, String text) {
        // find returns the first visible TextView, in depth-first order, whose text contains the
        // given text; the assertion fails the test when there is none.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs from the label to the nearest ancestor that has a click listener, because a label
        // inside a list row may have no listener of its own. If no ancestor has one, the loop
        // stops at the topmost View and that view gets the click.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        // Idles the main looper so work posted by the click handler is done before the test checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Same walk as texts(): invisible subtrees are skipped and the first hit in depth-first
        // order wins.
        if (v.getVisibility() != View.VISIBLE)
            return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** The content of the screen's popup window (its sort or class menu). */
    static View popup(Activity a) {
        try {
            // getDeclaredFields sees only fields declared on the activity's own class, and the
            // type must be exactly PopupWindow, so inherited fields and subclass-typed fields are
            // not found. The first match decides the result.
            for (java.lang.reflect.Field f : a.getClass().getDeclaredFields())
                if (f.getType() == PopupWindow.class) {
                    f.setAccessible(true);
                    PopupWindow w = (PopupWindow) f.get(a);
                    // Null when the window has not been created yet;
                    // serviceClassSortsByPriceAndFiltersBySubClass polls for this case until the
                    // menu exists.
                    return w == null ? null : w.getContentView();
                }
        } catch (IllegalAccessException e) {
            // Turns the checked exception into a test failure so callers need not declare it.
            throw new AssertionError(e);
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        // Targets cls explicitly so Robolectric builds exactly this activity; when extras are
        // given the screen reads them through getIntent().
        Intent intent = new Intent(MyApplication.getContext(), cls);
        if (extras != null)
            intent.putExtras(extras);
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and the requests it sends on start are already under way when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T openNext(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so nothing earlier in the test may
        // have taken it. Building cls from that same intent passes on every extra the app put in.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static Bundle extras(String... kv) {
        // Arguments are key/value pairs: extras("id", "31", "name", "x") puts id=31 and name=x. An
        // odd count throws ArrayIndexOutOfBoundsException at the last key.
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2)
            b.putString(kv[i], kv[i + 1]);
        return b;
    }

    /** Leaves what the login screen leaves: the session cookie in OkGo's client and the user in the SP. */
    static void login() throws Exception {
        // Goes through OkGo's own OkHttp client and not a new one, so the session cookie lands in
        // the client that the app's later requests use. execute() blocks until the reply arrives.
        okhttp3.Response r = OkGo.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://sqyl.shop.example/mobile/user?a=login")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                        "{\"mobile\":\"13800000001\",\"passwd\":\"123456\"}"))
                .build()).execute();
        User user = JSON.parseObject(r.body().string(), User.class);
        // Any status other than "0" fails here, before a screen runs without a user.
        assertEquals("0", user.getStatus());
        // Stores only the data part of the reply, under the same key that located() overwrites
        // before each test.
        MyApplication.getSP().put("com.torvibex.healthymall.user", JSON.toJSONString(user.getData()));
    }

    // The home feed in the tab host; a grid class, a recommended service and the city picker open from it.
    @Test
    public void homeFeedShowsClassesAndServicesAndOpensTheirScreens() throws Exception {
        MainActivity home = open(MainActivity.class, null);
        waitFor(() -> shows(root(home), "限时抢购"));
        click(root(home), "限时抢购");
        // This call consumes the flash-sale intent, so the later getNextStartedActivity call sees
        // the intent from the service click.
        assertEquals(LimitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        View list = home.findViewById(R.id.first_recyclerView);
        waitFor(() -> {
            // Each check scrolls the feed 200 px further until the service row is bound; a
            // RecyclerView only lays out rows that have scrolled into view.
            list.scrollBy(0, 200);
            return shows(list, "上门测血压血糖");
        });
        click(list, "上门测血压血糖");
        // The recommended service passes its id as a string extra, here 301.
        assertEquals("301", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
        tap(home.findViewById(R.id.title_fiset_tLocation));
        // The tap on the title's location text starts the city picker; it is built from that
        // intent so the picker can report back to home.
        CityPacksActivity city = openNext(home, CityPacksActivity.class);
        click(root(city), "上海");
        // The picked city shows on home's title once the picker is done, without home being
        // rebuilt.
        assertEquals("上海", ((TextView) home.findViewById(R.id.title_fiset_tLocation)).getText().toString());
    }

    // Share and invite from the home, logged in; no WeChat app answers here.
    @Test
    public void homeShareOffersWeChatAndSaysItIsMissing() throws Exception {
        // Logs in before home opens so the share entry runs with a session.
        login();
        MainActivity home = open(MainActivity.class, null);
        tap(home.findViewById(R.id.title_ibtn_share));
        // The share sheet is the latest dialog. Tapping its friend entry makes the app report,
        // through a toast, that the messaging client is not installed.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_text_friend));
        waitFor(() -> "没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    // Play venues near me by distance, far first on request, then one class; a venue opens its store.
    @Test
    public void playVenuesSortByDistanceAndFilterByClass() throws Exception {
        PlayShopActivity screen = open(PlayShopActivity.class, extras("name", "陪玩"));
        // The default order is nearest first, measured from the position set in located(): the tea
        // room comes before the KTV.
        waitFor(() -> before(root(screen), "悦来棋牌茶室", "欢唱KTV"));
        tap(screen.findViewById(R.id.aas_text_sort));
        click(popup(screen), "距离由远及近");
        // After choosing far-to-near in the sort menu, the board-game bar must come before the tea
        // room.
        waitFor(() -> before(root(screen), "三国桌游吧", "悦来棋牌茶室"));
        tap(screen.findViewById(R.id.aas_text_type));
        click(popup(screen), "KTV");
        // Both conditions are needed: the KTV must show and the tea room must be gone, so a filter
        // that only reordered the list would fail.
        waitFor(() -> shows(root(screen), "欢唱KTV") && !shows(root(screen), "悦来棋牌茶室"));
        click(root(screen), "欢唱KTV");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AroundStoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        // A venue opens the store details with its own id, 802 for the KTV.
        assertEquals("802", next.getStringExtra("id"));
    }

    // Refresh the location on the city screen: the place named at the fix shows as the current one.
    @Test
    public void refreshingTheLocationShowsThePlaceNamedAtTheFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting fine location and enabling GPS lets the shadow LocationManager deliver the
        // simulated fix below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the location stand-in is made once per process: make it afresh for this application
        java.lang.reflect.Field client = BaiduLocation.class.getDeclaredField("sClient");
        client.setAccessible(true);
        // Nulling the static field means the refresh tap fills it again; that is why
        // client.get(null) is only read after the tap.
        client.set(null, null);
        CityPacksActivity screen = open(CityPacksActivity.class, null);
        tap(screen.findViewById(R.id.ibtn_refresh));
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("平阳路社区");
        // The shadow Geocoder answers every reverse lookup with this one address. It has to be set
        // before the fix is delivered, or the lookup made at the fix finds nothing.
        shadowOf((Geocoder) field(client.get(null), "geocoder")).setFromLocation(Collections.singletonList(place));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.824);
        fix.setLongitude(112.565);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the listeners registered for GPS, which is the point
        // where the screen asks for the place name.
        shadowOf(lm).simulateLocation(fix);
        waitFor(() -> {
            // Each check moves the main looper's clock on by one second, so callbacks posted with
            // a delay also run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return "平阳路社区".equals(((TextView) screen.findViewById(R.id.text_current)).getText().toString());
        });
        // The name is stored on the application as well as shown, so other screens can read it.
        assertEquals("平阳路社区", MyApplication.getContext().getLocation());
    }

    static Object field(Object o, String name) throws Exception {
        // Looks only at fields declared on the runtime class itself; an inherited field throws
        // NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    // Pick a city by hand on the city screen.
    @Test
    public void pickingACityStoresItAndCloses() throws Exception {
        CityPacksActivity screen = open(CityPacksActivity.class, null);
        // The hot-city block must show before the test picks a city from it.
        assertTrue(shows(root(screen), "热门城市"));
        click(root(screen), "北京");
        assertEquals("北京", MyApplication.getContext().getSelectCity());
        // Picking a city both stores it and finishes the picker. located() puts the fixed city
        // back before the next test.
        assertTrue(screen.isFinishing());
    }

    // Search services by name, then open one.
    @Test
    public void searchingServicesListsMatchesAndOpensTheDetails() throws Exception {
        SearchServiceActivity screen = open(SearchServiceActivity.class, null);
        ((SearchView) screen.findViewById(R.id.title_search_shop)).setQuery("保洁", false);
        waitFor(() -> shows(root(screen), "居家保洁"));
        click(root(screen), "居家保洁");
        ServiceNewDetailsActivity details = openNext(screen, ServiceNewDetailsActivity.class);
        waitFor(() -> shows(root(details), "康乐社区服务站"));
        // The details screen shows the price together with its unit of service time.
        assertTrue(shows(root(details), "80.00/2小时"));
    }

    // The services of a class, sorted by price and filtered by sub-class.
    @Test
    public void serviceClassSortsByPriceAndFiltersBySubClass() throws Exception {
        ServiceLevelActivity screen = open(ServiceLevelActivity.class, extras("id", "31", "name", "居家服务"));
        // Default order before any sort is chosen: the blood-pressure visit comes before home
        // cleaning.
        waitFor(() -> before(root(screen), "上门测血压血糖", "居家保洁"));
        tap(screen.findViewById(R.id.lcsl_text_sort));
        // Choosing high-to-low in the sort menu must put the rehab visit before elderly care.
        click(popup(screen), "价格由高到低");
        waitFor(() -> before(root(screen), "康复理疗上门", "老人陪护"));
        tap(screen.findViewById(R.id.lcsl_text_type));
        // The sub-class menu is filled by a request, so the test waits until the popup exists and
        // shows the class before it clicks.
        waitFor(() -> popup(screen) != null && shows(popup(screen), "家政保洁"));
        click(popup(screen), "家政保洁");
        waitFor(() -> before(root(screen), "家电清洗", "居家保洁（2小时）"));
        // The rehab service belongs to another sub-class, so after filtering it must be gone and
        // not just moved down.
        assertFalse(shows(root(screen), "康复理疗上门"));
    }

    // Book a service with the default address and a chosen slot; the order goes to the cashier.
    @Test
    public void bookingAServiceTakesASlotAndOpensTheCashier() throws Exception {
        // Booking needs a session, so the test logs in before opening the details.
        login();
        ServiceNewDetailsActivity details = open(ServiceNewDetailsActivity.class, extras("id", "303"));
        waitFor(() -> shows(root(details), "老人陪护"));
        click(root(details), "立即预约");
        ServiceOrderActivity order = openNext(details, ServiceOrderActivity.class);
        // The order screen fills in the user's default address from the server; the test waits
        // until it shows.
        waitFor(() -> shows(root(order), "建国路88号3单元501"));
        tap(order.findViewById(R.id.aso_time_ll));
        // The time row starts the date picker for a result. Robolectric does not run started
        // activities or route their results, so the test builds the picker from that same intent
        // and, later, hands its result back with receiveResult.
        Intent pick = shadowOf(order).getNextStartedActivity();
        SelectDateActivity date = Robolectric.buildActivity(SelectDateActivity.class, pick).setup().get();
        waitFor(() -> shows(root(date), "16:00-18:00"));
        click(root(date), "16:00-18:00");
        tap(date.findViewById(R.id.lcst_text_sure));
        // Passes the picker's own result code and intent to the order screen, which then shows the
        // chosen slot.
        shadowOf(order).receiveResult(pick, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
        assertTrue(shows(root(order), "16:00-18:00"));
        tap(order.findViewById(R.id.aso_text_submit));
        // The order screen finishes once the server accepts the booking, and the cashier intent is
        // then the next started one.
        waitFor(order::isFinishing);
        Intent cashier = shadowOf(order).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier gets the amount to pay as a string extra, 120.00 here.
        assertEquals("120.00", cashier.getStringExtra("total_fee"));
        // Exactly one booking, in state 10. The server keeps its data for the whole class, so this
        // count holds only while no other test in the class books.
        assertEquals(1, server.first.bookings.size());
        assertEquals("10", server.first.bookings.get(0).order_state);

        // the one place of that slot is gone now
        SelectDateActivity again = Robolectric.buildActivity(SelectDateActivity.class, pick).setup().get();
        waitFor(() -> shows(root(again), "16:00-18:00"));
        assertTrue(shows(root(again), "余0"));
        // another service keeps its own place in that slot
        SelectDateActivity other = Robolectric.buildActivity(SelectDateActivity.class, new Intent(pick).putExtra("goods_id", "304")).setup().get();
        waitFor(() -> shows(root(other), "16:00-18:00"));
        assertFalse(shows(root(other), "余0"));

        // and Mine's service orders list it, unpaid
        ServiseMyActivity mine = Robolectric.buildActivity(ServiseMyActivity.class).setup().get();
        waitFor(() -> shows(root(mine), "老人陪护") && shows(root(mine), "待支付"));
    }

    // The booking times fail to load; the error view's retry loads them.
    @Test
    public void bookingTimesThatFailToLoadCanBeRetried() throws Exception {
        // route() returns the current handler so it can be put back. The replacement answers 503
        // with an empty body.
        StubServer.Handler times = server.route("/mobile/goods?a=times");
        server.on("/mobile/goods?a=times", r -> new StubServer.Reply(503, "text/plain; charset=utf-8", new byte[0]));
        try {
            SelectDateActivity date = open(SelectDateActivity.class, extras("goods_id", "303"));
            waitFor(() -> shows(root(date), "加载失败"));
            // The real handler is back before the error view is clicked, so the retry succeeds and
            // the slots load.
            server.on("/mobile/goods?a=times", times);
            click(root(date), "加载失败");
            waitFor(() -> shows(root(date), "16:00-18:00"));
        } finally {
            // Restores the handler even when an assertion fails, because later tests in the class
            // share the server.
            server.on("/mobile/goods?a=times", times);
        }
    }

    // Activities by class in the chosen city, one opened.
    @Test
    public void activitiesListByClassAndOpenTheDetails() throws Exception {
        ActHomeActivity screen = open(ActHomeActivity.class, extras("name", "活动"));
        waitFor(() -> shows(root(screen), "高血压防治公益讲座"));
        // The past-events section shows along with the current list.
        assertTrue(shows(root(screen), "往期回顾"));
        // The stub's activity for another city must not appear in this city's list.
        assertFalse(shows(root(screen), "奥森公园健步走"));
        click(root(screen), "高血压防治公益讲座");
        ActNewDetailsActivity details = openNext(screen, ActNewDetailsActivity.class);
        waitFor(() -> shows(root(details), "已报名12人"));
        // The details WebView must not have file access turned on.
        assertFalse(((WebView) details.findViewById(R.id.act_new_webView)).getSettings().getAllowFileAccess());
        // Tapping the address text opens the map screen.
        click(root(details), "平阳路88号");
        ActBaiduMapActivity map = openNext(details, ActBaiduMapActivity.class);
        // The map screen shows exactly one overlay.
        assertEquals(1, ((MapView) map.findViewById(R.id.act_mapView)).getMap().getOverlays().size());
    }

    // Sign up for an activity; the sign-up counts on the server; then share to WeChat (no app here).
    @Test
    public void signingUpCountsAndSharingSaysWeChatIsMissing() throws Exception {
        login();
        ActNewDetailsActivity details = open(ActNewDetailsActivity.class, extras("id", "503"));
        // Eight sign-ups before the test's own sign-up.
        waitFor(() -> shows(root(details), "已报名8人"));
        tap(details.findViewById(R.id.act_new_btnSubmit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.act_dialog_editName)).setText("张小明");
        ((EditText) dialog.findViewById(R.id.act_dialog_editPhone)).setText("13800000001");
        tap(dialog.findViewById(R.id.act_dialog_btnSubmit));
        // The success toast only shows once the server has accepted the sign-up.
        waitFor(() -> "报名成功！".equals(ShadowToast.getTextOfLatestToast()));
        ActNewDetailsActivity again = open(ActNewDetailsActivity.class, extras("id", "503"));
        // A freshly opened details screen must read nine, so the count comes from the server and
        // not only from the first screen's local state.
        waitFor(() -> shows(root(again), "已报名9人"));

        tap(again.findViewById(R.id.act_image_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_text_weixin));
        // Sharing to the messaging client's timeline gives the same missing-client toast as the
        // home share.
        waitFor(() -> "没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    // The harmless mistake: a sign-up with a wrong mobile is refused on the spot and not sent.
    @Test
    public void signingUpWithAWrongMobileIsRefused() throws Exception {
        login();
        ActNewDetailsActivity details = open(ActNewDetailsActivity.class, extras("id", "501"));
        waitFor(() -> shows(root(details), "已报名"));
        tap(details.findViewById(R.id.act_new_btnSubmit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.act_dialog_editName)).setText("张小明");
        ((EditText) dialog.findViewById(R.id.act_dialog_editPhone)).setText("1380000");
        tap(dialog.findViewById(R.id.act_dialog_btnSubmit));
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog stays open so the entry can be corrected.
        assertTrue(dialog.isShowing());
        ActNewDetailsActivity again = open(ActNewDetailsActivity.class, extras("id", "501"));
        // A freshly opened screen still reads twelve sign-ups, showing that nothing reached the
        // server.
        waitFor(() -> shows(root(again), "已报名12人"));
    }

    // Flash sale by time slot; a good opens its details.
    @Test
    public void flashSaleShowsTheSlotGoodsAndOpensOne() throws Exception {
        LimitActivity screen = open(LimitActivity.class, extras("name", "限时抢购"));
        waitFor(() -> shows(root(screen), "上臂式电子血压计"));
        // One slot is on sale and another is sold out; both states show on the same screen.
        assertTrue(shows(root(screen), "抢购中"));
        assertTrue(shows(root(screen), "¥149.00"));
        assertTrue(shows(root(screen), "抢完啦"));
        click(root(screen), "上臂式电子血压计");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Goods open their details with goods_id, not with id as services do.
        assertEquals("201", next.getStringExtra("goods_id"));
    }

    // Featured goods sorted by price, one added to the cart; the featured web page.
    @Test
    public void featuredGoodsSortByPriceAndAddToCart() throws Exception {
        login();
        // Extras give the list's title, class id and type.
        FirstGoodListActivity screen = open(FirstGoodListActivity.class, extras("name", "家用检测好物", "id", "41", "type", "0"));
        waitFor(() -> shows(root(screen), "家用智能体脂秤"));
        tap(screen.findViewById(R.id.firstgoodlist_text_sort));
        click(popup(screen), "价格由低到高");
        // After choosing low-to-high, the thermometer must come before the scale.
        waitFor(() -> before(root(screen), "红外额温枪", "家用智能体脂秤"));
        // findViewById on the list returns the first cart icon in its view tree, which belongs to
        // the first bound row.
        tap(((ViewGroup) screen.findViewById(R.id.fgl_lRecyclerView)).findViewById(R.id.item_fgl_image_cart));
        // The cart icon opens the spec dialog, and its button makes the add request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.spec_btn));
        waitFor(() -> "加入购物车成功！".equals(ShadowToast.getTextOfLatestToast()));

        ToDayWebActivity web = open(ToDayWebActivity.class, extras("name", "秋冬养生指南", "url", "http://mall.example/article/article/articleDetail/id/108"));
        assertTrue(shows(root(web), "秋冬养生指南"));
        // The web screen shows the name extra as its title and loads exactly the url extra.
        assertEquals("http://mall.example/article/article/articleDetail/id/108",
                shadowOf((WebView) web.findViewById(R.id.today_webview)).getLastLoadedUrl());
    }

    // The older "more services" editor: in edit mode a class of all classes joins the home grid.
    @Test
    public void moreServicesEditModeAddsAClassToTheHomeGrid() throws Exception {
        login();
        ServiceMoreActivity more = open(ServiceMoreActivity.class, null);
        waitFor(() -> shows(root(more), "家政保洁"));
        // Edit mode marks each class that can still be added with a plus in the bottom grid.
        click(root(more), "编辑");
        GridView all = more.findViewById(R.id.lcsm_bottom_gridView);
        View add = null;
        for (int i = 0; i < all.getChildCount(); i++)
            if (shows(all.getChildAt(i), "+ 家政保洁"))
                add = all.getChildAt(i);
        assertNotNull(add);
        // performItemClick with the child's adapter position fires the grid's item listener as a
        // real tap would. click() cannot do this, because a GridView item gets its clicks from the
        // grid and not from a listener of its own.
        all.performItemClick(add, all.getPositionForView(add), 0);
        View home = more.findViewById(R.id.lcsm_top_gridView);
        // The added class must appear in the top grid.
        waitFor(() -> shows(home, "家政保洁"));
    }

    // The older screens nothing starts, each from the host with the extras they read.
    @Test
    public void olderScreensLoadFromTheHost() throws Exception {
        // Each screen is built straight from an intent that carries the extras it reads, since no
        // screen in the app starts it.
        ActActivity acts = open(ActActivity.class, extras("id", "1", "name", "活动"));
        waitFor(() -> shows(root(acts), "亲子手工"));
        ActDetailsActivity act = open(ActDetailsActivity.class, extras("id", "503"));
        waitFor(() -> shows(root(act), "亲子手工"));
        assertFalse(((WebView) act.findViewById(R.id.actset_webView)).getSettings().getAllowFileAccess());
        // The old details screen holds two WebViews, and file access must be off in both.
        assertFalse(((WebView) act.findViewById(R.id.fragment_actdel_webview)).getSettings().getAllowFileAccess());
        SelectTimeActivity time = open(SelectTimeActivity.class, extras("goods_id", "301"));
        waitFor(() -> shows(root(time), "09:00-11:00"));
        // The old service details screen loads the service by id.
        ServiceDetailsActivity service = open(ServiceDetailsActivity.class, extras("id", "301"));
        waitFor(() -> shows(root(service), "上门测血压血糖"));
        ServiceMoreActivity more = open(ServiceMoreActivity.class, null);
        waitFor(() -> shows(root(more), "居家服务") && shows(root(more), "健康体检"));
        FirstClassActivity page = open(FirstClassActivity.class, extras("url", "http://mall.example/x", "name", "血压计", "id", "1"));
        // The pay text on the class page starts the search screen, which must then list the
        // matching goods.
        tap(page.findViewById(R.id.afc_text_pay));
        SearchFirstActivity search = openNext(page, SearchFirstActivity.class);
        waitFor(() -> shows(root(search), "上臂式电子血压计"));
    }

    // A community reply that is not JSON (a gateway's error page) leaves the home tab up with a notice.
    @Test
    public void homeFeedSurvivesACommunityReplyThatIsNotJson() throws Exception {
        StubServer.Handler goods = server.route("/mobile/goods?a=goods");
        // A handler may return a plain string as the reply body; here an HTML error page takes the
        // place of the JSON.
        server.on("/mobile/goods?a=goods", r -> "<html><body>502 Bad Gateway</body></html>");
        try {
            MainActivity home = open(MainActivity.class, null);
            // The app reports bad data with a toast instead of crashing.
            waitFor(() -> "服务器数据异常".equals(ShadowToast.getTextOfLatestToast()));
            // The flash-sale entry still shows, so the rest of the home tab stays usable.
            waitFor(() -> shows(root(home), "限时抢购"));
        } finally {
            server.on("/mobile/goods?a=goods", goods);
        }
    }

    // A refresh whose reply says success but holds no list empties the activity list instead of closing the app.
    @Test
    public void activityListRefreshWithNoListEmptiesTheList() throws Exception {
        ActActivity acts = open(ActActivity.class, extras("id", "1", "name", "活动"));
        waitFor(() -> shows(root(acts), "亲子手工"));
        StubServer.Handler list = server.route("/mobile/activity?a=activitylist");
        // Status 0 and a page count of 0, with no list field at all.
        server.on("/mobile/activity?a=activitylist", r -> StubServer.obj("status", "0", "error", "", "page_count", 0));
        try {
            ((BGARefreshLayout) acts.findViewById(R.id.act_bGARefreshLayout)).beginRefreshing();
            // Runs while the empty handler is still installed, so the refresh's reply comes from
            // it before the finally block restores the list.
            httpSettled();
        } finally {
            server.on("/mobile/activity?a=activitylist", list);
        }
        // The earlier rows are cleared and not left in place.
        assertFalse(shows(root(acts), "亲子手工"));
    }
}
