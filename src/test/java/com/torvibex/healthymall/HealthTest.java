/*
 * Robolectric tests of the health-record screens against a stub server started once for the class.
 * Each test first logs in through the real login screen, then opens screens from the Mine tab,
 * from the dashboard cards or directly, and compares what they show with the readings the server
 * holds in server.health. last(mobile, type) picks the last reading of one measure type; as the
 * dashboard test maps them, 1 is weight, 2 blood pressure, 3 blood sugar, 4 body fat and 5
 * temperature. The cards drop a tap that comes within 500 ms of the last one, timed by a static
 * clock, so tests reset that clock or sleep before a card tap. The device tests drive simulated
 * Bluetooth devices whose delayed writes run as the main looper's clock is advanced.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.CommonUtil;
import com.torvibex.healthymall.devices.BloodPressureMeter;
import com.torvibex.healthymall.devices.EBodyScale;
import com.torvibex.healthymall.devices.FatScale;
import com.torvibex.healthymall.devices.ForeheadThermometer;
import com.torvibex.healthymall.devices.PicoocScale;
import com.torvibex.healthymall.module.home.mine.MineFragment;
import com.torvibex.healthymall.module.home.mine.health.FamilyAddActivity;
import com.torvibex.healthymall.module.home.mine.health.FamilyListActivity;
import com.torvibex.healthymall.module.home.mine.health.HealthActivity;
import com.torvibex.healthymall.module.home.mine.health.ManuallyTangActivity;
import com.torvibex.healthymall.module.home.mine.health.ManuallyWenActivity;
import com.torvibex.healthymall.module.home.mine.health.ManuallyYaActivity;
import com.torvibex.healthymall.module.home.mine.health.ManuallyZhongActivity;
import com.torvibex.healthymall.module.home.mine.health.UserInfoActivity;
import com.torvibex.healthymall.module.home.mine.health.XueyaDetailActivity;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.BluetoothGenService;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.BluetoothLeService;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.stubserver.Health;
import com.torvibex.healthymall.stubserver.StubServer;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The newer generation's health records on the stand-in server: dashboard, family, details, manual records, devices. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest extends AppTest {

    /**
     * Shared by every test in the class. Tests read and edit its accounts and health readings
     * directly, so an edit must be undone or it shows in later tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before the first test; stopServer releases it after the last one.
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs 13800000001 in through the login screen and marks the own record as shown (as the Mine tab does). */
    @Before
    public void login() throws Exception {
        // Logs in through the screen and not by a direct request, so everything the login screen
        // stores is in place. The screen finishing is taken as the sign that login succeeded.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.edit_login_account, "13800000001");
        type(screen, R.id.edit_login_password, "123456");
        screen.findViewById(R.id.sbtn_login).performClick();
        waitFor(screen::isFinishing);
        MyApplication.getSP().put("myuser", true);
        // lastClickTime is static and survives from one test to the next, so it is reset in every
        // setup.
        tapClockReset();
        // the Bluetooth services are per-process singletons: a new process for each test
        for (Class<?> c : new Class<?>[]{BluetoothLeService.class, BluetoothGenService.class}) {
            // Both classes must declare a static field named _instance; if one is missing,
            // getDeclaredField throws and every test fails in setup.
            java.lang.reflect.Field f = c.getDeclaredField("_instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }


    /** The cards ignore a tap within 500 ms of the last one (a static clock): earlier taps of the test run don't count. */
    static void tapClockReset() throws Exception {
        java.lang.reflect.Field lastClick = CommonUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Zero puts the last tap far in the past, so the next card tap is taken at once.
        lastClick.setLong(null, 0);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // Looks up the target class by the intent's class name and builds it with that intent, so
        // its extras arrive. A target that is not an Activity throws ClassCastException.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Shows the Mine tab and taps one of its entries; returns the screen it starts. */
    static Intent fromMineTab(int entry) throws InterruptedException {
        // A bare FragmentActivity hosts MineFragment alone, so the tab can be tested without the
        // main tab host.
        FragmentActivity tabs = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before the wait starts, so findViewById can reach its
        // views.
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        // Waits until the entry exists and is shown, because the tab may lay out its entries only
        // after its own loading.
        waitFor(() -> tabs.findViewById(entry) != null && tabs.findViewById(entry).isShown());
        tabs.findViewById(entry).performClick();
        // Returns the intent the tap started; getting it also takes it out of the queue.
        return shadowOf(tabs).getNextStartedActivity();
    }

    static String text(Activity screen, int id) {
        // Throws ClassCastException when the id does not name a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Health.Reading last(String mobile, int type) {
        List<Health.Reading> l = server.health.of(server.accounts.user(mobile), type);
        // The result is the last element of the server's list for that user and type, or null when
        // the user has none.
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    @Test
    public void dashboardShowsTheLatestOfEachMeasureAndTheProfileCard() throws Exception {
        // The Mine tab's health entry opens the dashboard for the logged-in user.
        HealthActivity screen = (HealthActivity) open(fromMineTab(R.id.mine_health));
        waitFor(() -> !text(screen, R.id.tv_xuetang_fghome_value).isEmpty());
        assertEquals("张小明", text(screen, R.id.tv_fghome_name));
        Health.Reading bp = last("13800000001", 2);
        // The blood-pressure card shows the systolic and diastolic values on two lines, joined by
        // a newline.
        assertEquals(bp.data.get("htn") + "\n" + bp.data.get("lbp"), text(screen, R.id.tv_item_fghome_value));
        assertEquals(bp.ctime, text(screen, R.id.tv_item_fghome_time));
        assertEquals(last("13800000001", 4).data.get("fat"), text(screen, R.id.tv_tizhi_fghome_value));
        assertEquals(last("13800000001", 5).data.get("temperature"), text(screen, R.id.tv_tiwen_fghome_value));
        assertEquals(last("13800000001", 1).data.get("weight"), text(screen, R.id.tv_tizhong_fghome_value));
        assertEquals(last("13800000001", 3).data.get("bloodsugar"), text(screen, R.id.tv_xuetang_fghome_value));
        // The warning icon is hidden exactly when the reading's normal flag is "1".
        assertEquals("1".equals(bp.normal) ? View.GONE : View.VISIBLE, screen.findViewById(R.id.iv_item_fghome_warning).getVisibility());

        screen.findViewById(R.id.iv_fghome_header).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The header tap starts the profile card; it is built from that intent so its extras
        // arrive.
        Activity card = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        assertEquals("张小明", text(card, R.id.tv_userinfo_name));
        assertEquals("13800000001", text(card, R.id.tv_userinfo_phone));
        assertEquals("172cm", text(card, R.id.tv_userinfo_hight));
        assertEquals("68kg", text(card, R.id.tv_userinfo_weight));
    }

    /** The first view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        // Unlike the version in FirstTest, this needs an exact text match and does not skip
        // invisible views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null)
                    return v;
            }
        return null;
    }

    static View rowOf(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        // Climbs from the text to the child whose parent is a RecyclerView, which is the list row.
        // The result is null when no view shows the text.
        while (v != null && !(v.getParent() instanceof android.support.v7.widget.RecyclerView))
            v = (View) v.getParent();
        return v;
    }

    @Test
    public void familyListAddsAMemberAndOpensAMembersDashboard() throws Exception {
        FamilyListActivity list = (FamilyListActivity) open(fromMineTab(R.id.mine_love));
        waitFor(() -> rowOf(list, "李华") != null);
        // The relation label shows inside the member's own row, not just anywhere on the screen.
        assertNotNull(find(rowOf(list, "李华"), "母亲"));
        // Reset here so the toast checked below can only come from the load-more.
        ShadowToast.reset();
        ((BGARefreshLayout) list.findViewById(R.id.allindent_listview_bgar)).beginLoadingMore();
        // The first page already holds every member, so loading more answers at once with the
        // no-more toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.title_tvr).performClick();
        // The title's right-hand text starts the add-member screen.
        FamilyAddActivity add = Robolectric.buildActivity(FamilyAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        type(add, R.id.family_add_phone, "13900000003");
        type(add, R.id.family_add_name, "父亲");
        add.findViewById(R.id.family_add_yes).performClick();
        waitFor(add::isFinishing);
        // When it is done, the add screen starts a fresh member list; the test builds that list
        // from the started intent.
        FamilyListActivity after = Robolectric.buildActivity(FamilyListActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        waitFor(() -> rowOf(after, "王老师") != null);
        assertNotNull(find(rowOf(after, "王老师"), "父亲"));
        ((BGARefreshLayout) list.findViewById(R.id.allindent_listview_bgar)).beginRefreshing();
        // The first list screen, refreshed by a pull-down, must also show the new member.
        waitFor(() -> rowOf(list, "王老师") != null);

        rowOf(after, "李华").performClick();
        Intent open = shadowOf(after).getNextStartedActivity();
        // A member row passes the member's healthID to the dashboard, 2 for this member.
        assertEquals("2", open.getStringExtra("healthID"));
        HealthActivity member = Robolectric.buildActivity(HealthActivity.class, open).setup().get();
        waitFor(() -> !text(member, R.id.tv_item_fghome_value).isEmpty());
        assertEquals("李华", text(member, R.id.tv_fghome_name));
        Health.Reading bp = last("13800000002", 2);
        assertEquals(bp.data.get("htn") + "\n" + bp.data.get("lbp"), text(member, R.id.tv_item_fghome_value));
        // This member's last blood-pressure reading is flagged, so the warning shows.
        assertEquals(View.VISIBLE, member.findViewById(R.id.iv_item_fghome_warning).getVisibility());
    }

    @Test
    public void bloodPressureDetailGradeCurveHistoryPagesAndDelete() throws Exception {
        // Built without extras, the dashboard shows the logged-in user's own records.
        HealthActivity home = Robolectric.buildActivity(HealthActivity.class).setup().get();
        waitFor(() -> !text(home, R.id.tv_item_fghome_value).isEmpty());
        tapClockReset();
        home.findViewById(R.id.cv_fghome_item).performClick();
        Activity detail = Robolectric.buildActivity(XueyaDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Health.Reading bp = last("13800000001", 2);
        waitFor(() -> !text(detail, R.id.tv_xueyad_xueyavalue).isEmpty());
        assertEquals(bp.data.get("htn") + "/" + bp.data.get("lbp"), text(detail, R.id.tv_xueyad_xueyavalue));
        // The grade is the 1-based position of the advice text in this list; for example, the
        // second entry gives 1 + 1 = 2, so only icon 02 may be VISIBLE. Advice outside the list
        // gives 0, and then every icon must be INVISIBLE, not GONE.
        int level = java.util.Arrays.asList("血压偏低", "正常血压", "正常高血压", "轻度高血压", "中度高血压", "重度高血压").indexOf(bp.advice_value) + 1;
        int[] icons = {R.id.iv_xueyad_level_01, R.id.iv_xueyad_level_02, R.id.iv_xueyad_level_03, R.id.iv_xueyad_level_04,
                R.id.iv_xueyad_level_05, R.id.iv_xueyad_level_06};
        for (int i = 0; i < 6; i++)
            assertEquals(i + 1 == level ? View.VISIBLE : View.INVISIBLE, detail.findViewById(icons[i]).getVisibility());

        LineChart chart = detail.findViewById(R.id.id_fg_weight_linechart);
        waitFor(() -> chart.getData() != null);
        LineDataSet curve = (LineDataSet) chart.getData().getDataSetByIndex(0);
        // The curve holds ten points, and the last one, at index 9, is the systolic value of the
        // last reading.
        assertEquals(10, curve.getEntryCount());
        assertEquals(Float.parseFloat(bp.data.get("htn")), curve.getEntryForIndex(9).getY(), 0.01);
        assertEquals(bp.advice_value, text(detail, R.id.tv_fg_weight_advice));

        RecyclerView history = detail.findViewById(R.id.base_recyclerview);
        // The history first shows at least one page of ten rows.
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() >= 10);
        // Scrolling far past the end makes the list load further pages until it holds every
        // reading. There must be more than ten readings, or no second page would be loaded.
        history.scrollBy(0, 10000);
        int all = server.health.of(server.accounts.user("13800000001"), 2).size();
        assertTrue(all > 10);
        waitFor(() -> history.getAdapter().getItemCount() == all);
        history.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        View row = history.getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        history.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5, 0));
        // A DOWN event with no UP, held for a second of looper time, counts as a long press on the
        // first row; the row answers with an alert dialog, and its positive button confirms the
        // delete.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> history.getAdapter().getItemCount() == all - 1);
        // The first row was the server's last reading, so after the delete the last reading has a
        // different id.
        assertFalse(bp.id.equals(last("13800000001", 2).id));
        assertEquals(all - 1, server.health.of(server.accounts.user("13800000001"), 2).size());
    }

    /** A measure left without records (deleted elsewhere): its screen comes back from a pause and stays open. */
    @Test
    public void measureScreensResumeAfterTheirLastRecordIsGone() throws Exception {
        // Each pair is a dashboard card id and the record type its detail screen lists.
        int[][] measures = {{R.id.cv_fghome_item, 2}, {R.id.cv_fghome_tizhi, 4}, {R.id.cv_fghome_tiwen, 5},
                {R.id.cv_fghome_tizhong, 1}, {R.id.cv_fghome_xuetang, 3}};
        // A copy of every reading, restored in finally, because this test removes the user's
        // readings and the server is shared.
        List<Health.Reading> kept = new java.util.ArrayList<>(server.health.readings);
        try {
            HealthActivity home = Robolectric.buildActivity(HealthActivity.class).setup().get();
            waitFor(() -> !text(home, R.id.tv_xuetang_fghome_value).isEmpty());
            for (int[] m : measures) {
                tapClockReset();
                home.findViewById(m[0]).performClick();
                Intent intent = shadowOf(home).getNextStartedActivity();
                ActivityController<? extends Activity> detail = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                RecyclerView history = detail.get().findViewById(R.id.base_recyclerview);
                waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() > 0);
                // Lets the first load's requests finish before the readings are removed, so only
                // the reload on resume sees an empty list.
                httpSettled();
                server.health.readings.removeIf(r -> r.mobile.equals("13800000001") && r.item_type.equals(String.valueOf(m[1])));
                // Pause then resume, as when returning from another screen; the screen must take
                // its now-empty list and stay open.
                detail.pause().resume();
                httpSettled();
                assertFalse(detail.get().isFinishing());
                // Destroys the screen before the next card so its work does not run into the next
                // round.
                detail.pause().stop().destroy();
            }
        } finally {
            server.health.readings.clear();
            server.health.readings.addAll(kept);
        }
    }

    /** The one visible icon among ids, from 1; 0 if none. */
    static int shownLevel(Activity screen, int... ids) {
        // Gives the 1-based index of the only visible icon: [INVISIBLE, VISIBLE, INVISIBLE] gives
        // 2. It gives 0 when none is visible, and -1 once a second visible icon is found.
        int shown = 0;
        for (int i = 0; i < ids.length; i++)
            if (screen.findViewById(ids[i]).getVisibility() == View.VISIBLE)
                shown = shown == 0 ? i + 1 : -1;
        return shown;
    }

    @Test
    public void fatTemperatureWeightAndSugarShowTheLatestReadingAndGrade() throws Exception {
        // Each row holds the card id, the record type, the data key, the detail screen's value
        // view, the grade names in icon order, and the icon ids.
        Object[][] measures = {
                {R.id.cv_fghome_tizhi, 4, "fat", R.id.tv_tizhid_tizhivalue, new String[]{"低", "标准", "偏高", "高"},
                        new int[]{R.id.iv_tizhid_level_01, R.id.iv_tizhid_level_02, R.id.iv_tizhid_level_03, R.id.iv_tizhid_level_04}},
                {R.id.cv_fghome_tiwen, 5, "temperature", R.id.tv_tiwend_tiwenvalue, new String[]{"偏低", "正常", "低热", "中度热", "高热", "超高热"},
                        new int[]{R.id.iv_tiwend_level_01, R.id.iv_tiwend_level_02, R.id.iv_tiwend_level_03, R.id.iv_tiwend_level_04,
                                R.id.iv_tiwend_level_05, R.id.iv_tiwend_level_06}},
                {R.id.cv_fghome_tizhong, 1, "weight", R.id.tv_tizhongd_tizhongvalue, new String[]{"体重过低", "正常体重", "肥胖1度", "肥胖2度", "肥胖3度", "肥胖4度"},
                        new int[]{R.id.iv_tizhongd_level_01, R.id.iv_tizhongd_level_02, R.id.iv_tizhongd_level_03, R.id.iv_tizhongd_level_04,
                                R.id.iv_tizhongd_level_05, R.id.iv_tizhongd_level_06}},
                {R.id.cv_fghome_xuetang, 3, "bloodsugar", R.id.tv_xuetangd_xuetangvalue, new String[]{"偏低", "正常", "偏高", "重度偏高"},
                        new int[]{R.id.iv_xuetangd_level_01, R.id.iv_xuetangd_level_02, R.id.iv_xuetangd_level_03, R.id.iv_xuetangd_level_04}}};
        HealthActivity home = Robolectric.buildActivity(HealthActivity.class).setup().get();
        waitFor(() -> !text(home, R.id.tv_xuetang_fghome_value).isEmpty());
        for (Object[] m : measures) {
            Thread.sleep(600); // the cards ignore a second tap within 500 ms
            home.findViewById((int) m[0]).performClick();
            Activity detail = open(shadowOf(home).getNextStartedActivity());
            Health.Reading r = last("13800000001", (int) m[1]);
            waitFor(() -> !text(detail, (int) m[3]).isEmpty());
            assertEquals(r.data.get((String) m[2]), text(detail, (int) m[3]));
            int level = java.util.Arrays.asList((String[]) m[4]).indexOf(r.advice_value) + 1;
            // The advice text must be one of the screen's grade names, or the check below would
            // mean nothing.
            assertTrue(level > 0);
            // Exactly one icon, the one at the advice's position, may be visible.
            assertEquals(level, shownLevel(detail, (int[]) m[5]));
        }
    }

    @Test
    public void handRecordsShowOnTheDashboardAndInTheHistory() throws Exception {
        HealthActivity home = Robolectric.buildActivity(HealthActivity.class).setup().get();
        waitFor(() -> !text(home, R.id.tv_item_fghome_value).isEmpty());
        tapClockReset();
        home.findViewById(R.id.cv_fghome_item).performClick();
        Activity detail = open(shadowOf(home).getNextStartedActivity());
        // The blood-pressure form is reached through the detail screen's hand-measure entry; the
        // other forms are built directly below.
        detail.findViewById(R.id.tv_xueya_hand_measure).performClick();
        Activity ya = open(shadowOf(detail).getNextStartedActivity());
        type(ya, R.id.xueya_gaoya, "135");
        type(ya, R.id.xueya_diya, "85");
        type(ya, R.id.xueya_xinlv, "66");
        ya.findViewById(R.id.xueya_add_yes).performClick();
        waitFor(ya::isFinishing);
        // Map.of compares the whole map, so the record must hold these three keys and nothing
        // else.
        assertEquals(java.util.Map.of("htn", "135", "lbp", "85", "heartbeat", "66"), last("13800000001", 2).data);

        // Each row holds the form class, the input id, the confirm id, the value typed, the record
        // type and the data key.
        Object[][] forms = {{ManuallyWenActivity.class, R.id.tiwen_edittext, R.id.tiwen_add_yes, "38.2", 5, "temperature"},
                {ManuallyZhongActivity.class, R.id.tizhong_edittext, R.id.tizhong_add_yes, "70.5", 1, "weight"},
                {ManuallyTangActivity.class, R.id.xutang_edittext, R.id.xuetang_add_yes, "6.8", 3, "bloodsugar"}};
        for (Object[] f : forms) {
            Activity form = Robolectric.buildActivity(((Class<?>) f[0]).asSubclass(Activity.class)).setup().get();
            type(form, (int) f[1], (String) f[3]);
            form.findViewById((int) f[2]).performClick();
            waitFor(form::isFinishing);
            assertEquals(f[3], last("13800000001", (int) f[4]).data.get((String) f[5]));
        }

        HealthActivity again = Robolectric.buildActivity(HealthActivity.class).setup().get();
        // A new dashboard must show the hand-entered blood pressure as the card's two lines.
        waitFor(() -> text(again, R.id.tv_item_fghome_value).equals("135\n85"));
        assertEquals("38.2", text(again, R.id.tv_tiwen_fghome_value));
        assertEquals("70.5", text(again, R.id.tv_tizhong_fghome_value));
        assertEquals("6.8", text(again, R.id.tv_xuetang_fghome_value));
        // A temperature of 38.2 is flagged, so its warning icon shows.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_tiwen_fghome_warning).getVisibility());
        tapClockReset();
        again.findViewById(R.id.cv_fghome_item).performClick();
        Activity after = open(shadowOf(again).getNextStartedActivity());
        // The detail history must hold a row with the hand-entered values.
        waitFor(() -> find(after.findViewById(R.id.base_recyclerview), "135\n85") != null);
    }

    @Test
    public void sugarFormRejectsALoneDot() throws Exception {
        ManuallyTangActivity tang = Robolectric.buildActivity(ManuallyTangActivity.class).setup().get();
        type(tang, R.id.xutang_edittext, ".");
        tang.findViewById(R.id.xuetang_add_yes).performClick();
        // A dot with no digits counts as out of range, and the form stays open.
        assertEquals("你输入的血糖不是正常范围", ShadowToast.getTextOfLatestToast());
        assertFalse(tang.isFinishing());
    }

    @Test
    public void familyListShowsTheErrorWhenItsFirstLoadFailsAndPullUpKeepsRunning() throws Exception {
        // The proxy port is read so it can be put back in finally.
        String port = System.getProperty("http.proxyPort");
        int dead;
        // A ServerSocket on port 0 gets a free port, which nothing listens on once the socket
        // closes.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            dead = s.getLocalPort();
        }
        FamilyListActivity list;
        try {
            // OkHttp's default proxy selector reads these system properties, so the app's requests
            // go to the dead port and fail.
            System.setProperty("http.proxyPort", String.valueOf(dead)); // nothing listens there: the request fails
            // Without this eviction, a pooled connection could bypass the dead port and the load
            // would succeed.
            OkGo.getInstance().getOkHttpClient().connectionPool().evictAll(); // and no kept connection is reused
            list = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
            httpSettled();
        } finally {
            // Restored before any other request, so the refresh below reaches the server.
            System.setProperty("http.proxyPort", port);
        }
        // The failed first load leaves the retry view shown.
        assertTrue(find(list.getWindow().getDecorView(), "加载失败，点击重试").isShown());
        ((BGARefreshLayout) list.findViewById(R.id.allindent_listview_bgar)).beginLoadingMore();
        // Loading more after a failed first load must not close the screen.
        assertFalse(list.isFinishing());
        // a pull-down that succeeds then shows the members
        ((BGARefreshLayout) list.findViewById(R.id.allindent_listview_bgar)).beginRefreshing();
        waitFor(() -> list.findViewById(R.id.allindent_listview).isShown());
    }

    @Test
    public void handFormsRejectValuesOutOfRangeAndSendNothing() throws Exception {
        // Taken first so the end of the test can show that no reading was added.
        int before = server.health.readings.size();
        ManuallyYaActivity ya = Robolectric.buildActivity(ManuallyYaActivity.class).setup().get();
        type(ya, R.id.xueya_gaoya, "120");
        type(ya, R.id.xueya_diya, "80");
        // Both pressures are in range, but a heart rate of 130 is rejected.
        type(ya, R.id.xueya_xinlv, "130");
        ya.findViewById(R.id.xueya_add_yes).performClick();
        assertEquals("你输入的心率不是正常范围", ShadowToast.getTextOfLatestToast());
        assertFalse(ya.isFinishing());

        ManuallyWenActivity wen = Robolectric.buildActivity(ManuallyWenActivity.class).setup().get();
        // A temperature of 55 is rejected.
        type(wen, R.id.tiwen_edittext, "55");
        wen.findViewById(R.id.tiwen_add_yes).performClick();
        assertEquals("你输入的体温不是正常范围", ShadowToast.getTextOfLatestToast());
        // Sleeps and idles so any request the forms might have sent would have reached the server
        // before the count is compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.health.readings.size());
    }

    /** Runs the main looper's clock forward (for the devices' delayed writes). */
    static void later(int millis) {
        // idleFor moves the looper's clock forward and runs whatever falls due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Opens a measure's detail screen from the dashboard card and taps its "auto measure". */
    static ActivityController<? extends Activity> measureFrom(int card, int auto) throws Exception {
        // Location permissions are granted first, since Android requires them for Bluetooth
        // scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        HealthActivity home = Robolectric.buildActivity(HealthActivity.class).setup().get();
        waitFor(() -> !text(home, R.id.tv_xuetang_fghome_value).isEmpty());
        // Reset right before the card tap so the 500 ms guard never eats it.
        tapClockReset();
        home.findViewById(card).performClick();
        Activity detail = open(shadowOf(home).getNextStartedActivity());
        waitFor(() -> detail.findViewById(auto).isShown());
        detail.findViewById(auto).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Returns the controller, not the activity, so the caller can destroy the screen when it
        // is done.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    @Test
    public void foreheadThermometerReadingIsUploadedAndShown() throws Exception {
        ActivityController<? extends Activity> screen = measureFrom(R.id.cv_fghome_tiwen, R.id.tv_tiwen_auto_measure);
        ForeheadThermometer thermometer = new ForeheadThermometer();
        // Once it advertises, the app connects within 100 ms of looper time and starts a
        // measurement after a further 600 ms.
        thermometer.advertise();
        later(100);
        assertTrue(thermometer.connected());
        later(600);
        assertTrue(thermometer.started());
        thermometer.measure(37.8);
        // The screen finishes once the reading is uploaded.
        waitFor(screen.get()::isFinishing);
        screen.destroy();
        Health.Reading r = last("13800000001", 5);
        assertEquals("37.8", r.data.get("temperature"));
        assertEquals("15", r.device_id);
        // The server stores the thermometer under device id 15 and grades 37.8 as low fever.
        assertEquals("低热", r.advice_value);
    }

    @Test
    public void bleScaleWeighingIsUploaded() throws Exception {
        ActivityController<? extends Activity> screen = measureFrom(R.id.cv_fghome_tizhong, R.id.tv_weight_auto_measure);
        EBodyScale scale = new EBodyScale();
        scale.advertise();
        later(100);
        assertTrue(scale.connected());
        // Unlike the thermometer, the scale needs no start step: a weighing right after the
        // connect is uploaded.
        scale.weigh(71.3);
        waitFor(screen.get()::isFinishing);
        screen.destroy();
        assertEquals("71.3", last("13800000001", 1).data.get("weight"));
    }

    @Test
    public void fatScaleResultIsUploadedUnderItsOwnNames() throws Exception {
        ActivityController<? extends Activity> screen = measureFrom(R.id.cv_fghome_tizhi, R.id.tv_tizhi_auto_measure);
        // The start button is tapped before the scale advertises, so the screen is already
        // listening.
        screen.get().findViewById(R.id.afs_start).performClick();
        FatScale scale = new FatScale();
        scale.advertise();
        later(100);
        assertTrue(scale.connected());
        later(600);
        // After connecting, the app sends the user profile before any result.
        assertTrue(scale.profiled());
        // Of these values, weight, fat, muscle, visceral fat, water and BMR are checked below;
        // whole numbers are stored without a decimal, so 70.0 becomes "70".
        scale.measure(70.0, 22.0, 3.0, 44.0, 8, 48.5, 1500);
        waitFor(screen.get()::isFinishing);
        screen.destroy();
        Health.Reading r = last("13800000001", 4);
        // The server stores this scale under device id 24.
        assertEquals("24", r.device_id);
        assertEquals("70", r.data.get("weight"));
        assertEquals("22", r.data.get("fat"));
        assertEquals("44", r.data.get("muscle"));
        assertEquals("48.5", r.data.get("water"));
        assertEquals("8", r.data.get("visceralfat"));
        assertEquals("1500", r.data.get("BMR"));
    }

    @Test
    public void picoocScaleWeighingIsUploaded() throws Exception {
        ActivityController<? extends Activity> screen = measureFrom(R.id.cv_fghome_tizhi, R.id.tv_tizhi_auto_measure);
        screen.get().findViewById(R.id.afs_start).performClick();
        PicoocScale scale = new PicoocScale();
        scale.advertise();
        later(100);
        assertTrue(scale.connected());
        later(600);
        assertTrue(scale.started());
        // Weight and impedance only.
        scale.measure(70.0, 500);
        waitFor(screen.get()::isFinishing);
        screen.destroy();
        Health.Reading r = last("13800000001", 4);
        // Unlike the fat scale, this weight keeps its decimal: "70.0".
        assertEquals("70.0", r.data.get("weight"));
        assertEquals("0", r.data.get("fat")); // the impedance is no fat rate: not sent as one
    }

    static BooleanSupplier ok(java.util.concurrent.Callable<Boolean> check) {
        // Adapts a check that can throw into the BooleanSupplier that waitFor takes; an exception
        // becomes an AssertionError and fails the test.
        return () -> {
            try {
                return check.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
    }

    @Test
    public void bloodPressureMeterResultIsUploaded() throws Exception {
        ActivityController<? extends Activity> screen = measureFrom(R.id.cv_fghome_item, R.id.tv_xueya_auto_measure);
        // Bluetooth connect and scan permissions are granted after the screen is built but before
        // the start tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN);
        screen.get().findViewById(R.id.abpm_start).performClick();
        BloodPressureMeter meter = new BloodPressureMeter();
        // The meter has to be found before the test waits for the link and for the start.
        assertTrue(meter.found());
        waitFor(ok(meter::linkUp));
        waitFor(ok(meter::started));
        meter.measure(128, 84, 70);
        waitFor(screen.get()::isFinishing);
        // The app's shared service is stopped before the screen is destroyed.
        MyApplication.getContext().getService().stop();
        screen.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver.getClass().getName().startsWith(screen.get().getClass().getName())));
        Health.Reading r = last("13800000001", 2);
        assertEquals(java.util.Map.of("htn", "128", "lbp", "84", "heartbeat", "70"), r.data);
        // The server stores the meter under device id 2.
        assertEquals("2", r.device_id);
    }
}
