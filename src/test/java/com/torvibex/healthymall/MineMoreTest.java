/*
 * Runs the Mine tab's screens under Robolectric against one StubServer that starts before the
 * first test and stops after the last, and each test begins by logging the fixed account in. The
 * helpers find views by walking the visible view tree: text flattens what a view shows, rows
 * collects RecyclerView children, and in picks the row whose text contains a string, then a view
 * inside that row by id. Each test clicks through one flow, then checks the started Intent's
 * extras and the server's own records (follows, order states, post statuses). Most checks wait on
 * a condition rather than a fixed delay.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvibex.healthymall.module.home.first.activity.ActNewDetailsActivity;
import com.torvibex.healthymall.module.home.mine.activity.Apprais.AppraisTwoActivity;
import com.torvibex.healthymall.module.home.mine.activity.indent.LogisticsActivity;
import com.torvibex.healthymall.module.home.MainActivity;
import com.torvibex.healthymall.module.home.mine.attention.MyAttentionActivity;
import com.torvibex.healthymall.module.home.mine.footprint.MyFootprintActivity;
import com.torvibex.healthymall.module.home.mine.group.MineGroupDetailsActivity;
import com.torvibex.healthymall.module.home.mine.group.MineGroupShopActivity;
import com.torvibex.healthymall.module.home.mine.myact.MyActActivity;
import com.torvibex.healthymall.module.home.mine.mybuy.MyBuyActivity;
import com.torvibex.healthymall.module.home.mine.mybuy.MyBuyDetailsActivity;
import com.torvibex.healthymall.module.home.mine.mybuy.MyBuyDownActivity;
import com.torvibex.healthymall.module.home.mine.mybuy.MyBuyEditActivity;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.stubserver.FirstMore;
import com.torvibex.healthymall.widget.ninegrid.preview.ImagePreviewActivity;
import com.torvibex.healthymall.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The Mine tab's follows, footprint, group-buy orders, activities and second-hand posts on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MineMoreTest extends AppTest {

    /**
     * The account phone number that login types and that server queries such as follows and
     * browsed are keyed by; it also appears in the expected tel: URI of the post-details test, so
     * changing it means changing that string too.
     */
    private static final String ME = "13800000001";
    /**
     * Static, and assigned only in startServer, so every test shares this one instance and reads
     * its fields (shop, mineOrders, mineMore, firstMore) to assert effects on the server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, so the screens' requests always have a server to reach.
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests have finished.
        server.stop();
    }


    /**
     * Enters ME and a password, clicks login, and treats the login screen finishing as success; if
     * the login never finishes, waitFor keeps waiting and the test does not go on.
     */
    private static void login() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_login_account)).setText(ME);
        ((EditText) screen.findViewById(R.id.edit_login_password)).setText("123456");
        screen.findViewById(R.id.sbtn_login).performClick();
        waitFor(screen::isFinishing);
    }

    /**
     * Builds the activity and runs its whole setup lifecycle before returning it; key may be null
     * for screens that need no extra, and the value is always put as a String, so a screen that
     * reads an int extra gets an Intent built by hand, as the review-tab tests do with id 3.
     */
    private static <T extends Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (key != null)
            intent.putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** All the text the view shows, its children's included. */
    private static String text(View v) {
        // A view that is not VISIBLE adds nothing, and neither do its children, so hidden tab
        // pages and hidden empty-state views never leak text into the assertions.
        if (v.getVisibility() != View.VISIBLE)
            return "";
        StringBuilder b = new StringBuilder();
        // Each TextView's text ends with a newline so neighbouring labels do not run together;
        // buttons and edit fields are TextViews, so their text counts too.
        if (v instanceof TextView)
            b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /**
     * Starts from the activity's decor view, so it covers the whole window but not dialogs, which
     * have windows of their own.
     */
    private static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /**
     * Depth-first, it appends every visible view with that id to found and returns the same list;
     * a view under a hidden parent is skipped even when it is visible itself. Callers take get(0),
     * which throws IndexOutOfBoundsException when nothing matches.
     */
    private static List<View> all(View v, int id, List<View> found) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v.getId() == id)
                found.add(v);
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    all(((ViewGroup) v).getChildAt(i), id, found);
        }
        return found;
    }

    /**
     * Each direct child of a RecyclerView counts as one row, and the search does not go deeper
     * into it; only laid-out items are children, so rows scrolled off screen are absent, which is
     * why the failed-order test scrolls first.
     */
    private static List<View> rows(View v, List<View> found) {
        if (v instanceof RecyclerView)
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++)
                found.add(((RecyclerView) v).getChildAt(i));
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                rows(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    /** The visible view with that id inside the list row that shows rowText (the row itself for 0). */
    private static View in(View root, String rowText, int id) {
        // The first row whose text contains rowText wins, so a prefix of a longer name is enough
        // (the footprint test matches the mask row this way); id 0 returns the whole row so its
        // text can be read.
        for (View row : rows(root, new ArrayList<>()))
            if (text(row).contains(rowText))
                return id == 0 ? row : all(row, id, new ArrayList<>()).get(0);
        // Fails with the text that was looked for, which makes a missing or renamed row easy to
        // spot.
        throw new AssertionError("no row showing " + rowText);
    }

    /**
     * Returns the first visible TextView whose text equals the given one exactly, or null; unlike
     * text(), a hidden parent does not stop the search, and only the match itself must be visible.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** Clicks the button with that text in the dialog now showing. */
    private static void press(String button) throws Exception {
        // Waits until the latest dialog exists and is showing; for an AlertDialog it clicks the
        // positive button whatever label is passed, and only other dialogs are searched for the
        // label by withText.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog)
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else
            withText(d.getWindow().getDecorView(), button).performClick();
        // Idling the main looper lets the click's handlers and any work they post run before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the group-order tab now shown. */
    private static View page(MineGroupShopActivity a) {
        // The tab shown is taken to be the first fragment whose user-visible hint is true and
        // whose view exists; the ViewPager may keep other tab fragments alive, so fragments
        // without that hint are passed over.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getUserVisibleHint() && f.getView() != null)
                return f.getView();
        throw new AssertionError("no tab shown");
    }

    /**
     * Pops the next launch recorded on the activity's shadow, so each call uses up one started
     * Intent and calls must follow the clicks in the same order; the class name is checked before
     * the Intent is returned for its extras.
     */
    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Finds a post by exact title in the server's list, or returns null; tests keep the returned
     * object and watch its fields, such as fabulous and price, change when the server applies an
     * update.
     */
    private static FirstMore.Post post(String title) {
        for (FirstMore.Post p : server.firstMore.posts)
            if (p.title.equals(title))
                return p;
        return null;
    }

    // ---- 1. follows ----

    @Test
    public void followedGoodsOpenOneThenUnfollowTwoAtOnce() throws Exception {
        login();
        MyAttentionActivity a = open(MyAttentionActivity.class, "guan", "0");
        View root = a.getWindow().getDecorView();
        // Waiting for two of the followed goods makes sure the list has loaded before any row is
        // searched.
        waitFor(() -> text(a).contains("电动按摩颈枕") && text(a).contains("红外额温枪"));
        httpSettled(); // the fragment has taken its list
        // Outside edit mode a row click opens the goods; 206 is this item's id, the same id
        // checked later with follows(ME, "206").
        in(root, "电动按摩颈枕", R.id.item_comm_lllll).performClick();
        assertEquals("206", started(a, GoodsDetailsActivity.class).getExtras().getString("goods_id"));

        // After this toggle the same row clicks tick goods instead of opening them, so the two
        // clicks below select items.
        a.findViewById(R.id.attention_youtitlell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        in(root, "上臂式电子血压计", R.id.item_comm_lllll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        in(root, "红外额温枪", R.id.item_comm_lllll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both ticked goods go in one unfollow request: waiting on 201 and then asserting 203
        // checks that they were removed together, while 206, never ticked, stays followed.
        a.findViewById(R.id.attention_commodity_button).performClick();
        waitFor(() -> !server.shop.follows(ME, "201"));
        assertFalse(server.shop.follows(ME, "203"));
        assertTrue(server.shop.follows(ME, "206"));
        // The removed row leaves the screen and the unticked one stays.
        waitFor(() -> !text(a).contains("红外额温枪"));
        assertTrue(text(a).contains("电动按摩颈枕"));
    }

    @Test
    public void followedShopsOpenAStore() throws Exception {
        login();
        // Here guan is "1" and the list shows followed shops; 12 is this shop's store id on the
        // server.
        MyAttentionActivity a = open(MyAttentionActivity.class, "guan", "1");
        waitFor(() -> text(a).contains("百草堂健康生活馆"));
        in(a.getWindow().getDecorView(), "百草堂健康生活馆", R.id.item_shop_llll).performClick();
        assertEquals("12", started(a, ShopStoreActivity.class).getExtras().getString("store_id"));
    }

    @Test
    public void anUnfollowTheServerRefusesClosesTheDialogAndSaysWhy() throws Exception {
        login();
        MyAttentionActivity a = open(MyAttentionActivity.class, "guan", "0");
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(a).contains("电动按摩颈枕"));
        httpSettled();
        // unfollowed on its own page, then ticked on the list, which still shows it
        in(root, "电动按摩颈枕", R.id.item_comm_lllll).performClick();
        // The details screen is built from the Intent the list started, so it loads goods 206.
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, started(a, GoodsDetailsActivity.class)).setup().get();
        httpSettled();
        // Unfollows 206 on the server while the list still shows the row, because the list does
        // not reload.
        goods.findViewById(R.id.lfgc_text_love).performClick();
        waitFor(() -> !server.shop.follows(ME, "206"));
        httpSettled();
        a.findViewById(R.id.attention_youtitlell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        in(root, "电动按摩颈枕", R.id.item_comm_lllll).performClick();
        a.findViewById(R.id.attention_commodity_button).performClick();
        // The server refuses to unfollow an item that is no longer followed; its message appears
        // as a toast and the confirm dialog must already be closed.
        waitFor(() -> "尚未关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        clicksOn();
        // Follows 206 again so the follow this test removed is restored.
        goods.findViewById(R.id.lfgc_text_love).performClick();
        waitFor(() -> server.shop.follows(ME, "206"));
    }

    // ---- 2. footprint ----

    @Test
    public void footprintOpensAGoodsAndIsCleared() throws Exception {
        login();
        MainActivity tab = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the Mine tab and idles so its fragment is in place before the footprint
        // entry is clicked.
        tab.findViewById(R.id.home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.mine_jiao).performClick();
        MyFootprintActivity a = Robolectric.buildActivity(MyFootprintActivity.class, started(tab, MyFootprintActivity.class)).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(a).contains("医用外科口罩 50只") && text(a).contains("制氧机 家用1L"));
        // A prefix of the full item name is enough, because in() matches by substring.
        in(root, "医用外科口罩", R.id.item_food_linear).performClick();
        assertEquals("205", started(a, GoodsDetailsActivity.class).getExtras().getString("goods_id"));

        // On this screen title_tvl_y clears the footprint: the rows leave the screen and the
        // server's browsed list must become empty.
        a.findViewById(R.id.title_tvl_y).performClick();
        waitFor(() -> !text(a).contains("医用外科口罩"));
        // The wait above only watches the screen, so this pause gives the clear request time to
        // reach the server before its browsed list is read.
        Thread.sleep(100);
        assertTrue(server.mineMore.browsed(ME).isEmpty());
    }

    @Test
    public void pullingUpTheFootprintBeforeItHasLoadedWaitsForIt() throws Exception {
        login();
        // Only create runs here, which leaves room to start a load-more before the screen goes
        // through its remaining lifecycle.
        ActivityController<MyFootprintActivity> screen = Robolectric.buildActivity(MyFootprintActivity.class).create();
        MyFootprintActivity a = screen.get();
        BGARefreshLayout list = a.findViewById(R.id.foodprint_bgar);
        list.beginLoadingMore(); // the first page is still on its way
        // Runs the rest of the lifecycle that setup would run, in the same order.
        screen.start().postCreate(null).resume().visible();
        httpSettled();
        // Once requests settle, the load-more spinner must have stopped and the list must be
        // shown.
        assertFalse(list.isLoadingMore());
        assertTrue(a.findViewById(R.id.foodprint_recycle).isShown());
    }

    // ---- 3. group-buy orders ----

    @Test
    public void unpaidGroupOrderIsPaidAtTheCashierOrCancelled() throws Exception {
        login();
        MineGroupShopActivity a = open(MineGroupShopActivity.class, null, null);
        waitFor(() -> text(a).contains("上臂式电子血压计"));
        // On an unpaid order the right button goes to the cashier with order_id 2001 and type 6.
        in(page(a), "上臂式电子血压计", R.id.item_button_right).performClick();
        Intent pay = started(a, CashierActivity.class);
        assertEquals("2001", pay.getExtras().getString("order_id"));
        assertEquals(6, pay.getExtras().getInt("type"));

        // The left button cancels after confirmation; the server marks order 2001 as state "0" and
        // the row, read whole with id 0, shows the cancelled label.
        in(page(a), "上臂式电子血压计", R.id.item_button_left).performClick();
        press("确定");
        waitFor(() -> "0".equals(server.mineOrders.order("2001").order_state));
        waitFor(() -> text(in(page(a), "上臂式电子血压计", 0)).contains("已取消"));
    }

    @Test
    public void receivedGroupOrderJumpsToTheReviewTabWhereReviewAndLogisticsOpen() throws Exception {
        login();
        MineGroupShopActivity a = open(MineGroupShopActivity.class, null, null);
        waitFor(() -> text(a).contains("维生素C泡腾片"));
        // On this order the right button confirms receipt; the server moves order 2004 to state
        // "4".
        in(page(a), "维生素C泡腾片", R.id.item_button_right).performClick();
        press("确定");
        waitFor(() -> "4".equals(server.mineOrders.order("2004").order_state));
        // After receipt the pager jumps to page 4, where the tab holding order 2005 lists the
        // oxygen machine.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.minegroup_viewpager)).getCurrentItem() == 4);
        waitFor(() -> text(a).contains("制氧机 家用1L"));
        in(page(a), "制氧机 家用1L", R.id.item_button_right).performClick();
        started(a, AppraisTwoActivity.class);
        in(page(a), "制氧机 家用1L", R.id.item_button_left).performClick();
        // The extra keyed "logits" carries the order id, 2005 here.
        assertEquals("2005", started(a, LogisticsActivity.class).getStringExtra("logits"));
    }

    @Test
    public void finishedGroupOrderIsDeletedFromTheReviewTab() throws Exception {
        login();
        // An int extra id of 3 opens the pager on item 4, so this id is not the page index itself.
        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), MineGroupShopActivity.class).putExtra("id", 3);
        MineGroupShopActivity a = Robolectric.buildActivity(MineGroupShopActivity.class, reviews).setup().get();
        assertEquals(4, ((ViewPager) a.findViewById(R.id.minegroup_viewpager)).getCurrentItem());
        waitFor(() -> text(a).contains("老年人防滑拐杖"));
        in(page(a), "老年人防滑拐杖", R.id.item_button_left).performClick();
        press("确定");
        // A null order means the server has deleted 2006.
        waitFor(() -> server.mineOrders.order("2006") == null);
        waitFor(() -> !text(a).contains("老年人防滑拐杖"));
    }

    @Test
    public void failedGroupOrderIsDeleted() throws Exception {
        login();
        MineGroupShopActivity a = open(MineGroupShopActivity.class, null, null);
        waitFor(() -> text(a).contains("上臂式电子血压计"));
        ((RecyclerView) page(a).findViewById(R.id.allgroup_listview)).scrollToPosition(9);
        waitFor(() -> text(a).contains("雾化器 儿童成人可用"));
        in(page(a), "雾化器 儿童成人可用", R.id.item_button_right).performClick();
        press("确定");
        waitFor(() -> server.mineOrders.order("2008") == null);
        waitFor(() -> !text(a).contains("雾化器 儿童成人可用"));
    }

    @Test
    public void gatheringGroupShowsWhoIsMissingAndOpensTheInvite() throws Exception {
        login();
        MineGroupShopActivity list = open(MineGroupShopActivity.class, null, null);
        waitFor(() -> text(list).contains("电动按摩颈枕"));
        // The row's shop area opens store 12.
        in(page(list), "电动按摩颈枕", R.id.listitem_shop).performClick();
        assertEquals("12", started(list, ShopStoreActivity.class).getExtras().getString("store_id"));
        // Each order row holds its own ListView of goods; clicking item 0 opens details with
        // pindanzhong set to 2002.
        ListView goods = (ListView) in(page(list), "电动按摩颈枕", R.id.listitem_liset);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Intent details = started(list, MineGroupDetailsActivity.class);
        assertEquals("2002", details.getStringExtra("pindanzhong"));

        MineGroupDetailsActivity a = Robolectric.buildActivity(MineGroupDetailsActivity.class, details).setup().get();
        // The details screen shows how many people the group still lacks, along with its status
        // and note text.
        waitFor(() -> text(a).contains("还差1人成团"));
        assertTrue(text(a).contains("拼单中"));
        assertTrue(text(a).contains("请尽快发货"));
        // The delete view only brings up a dialog; nothing is removed in this test.
        a.findViewById(R.id.mine_groupdetail_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pullingDownAGroupTabOfflineStopsTheSpinner() throws Exception {
        login();
        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), MineGroupShopActivity.class).putExtra("id", 3);
        MineGroupShopActivity a = Robolectric.buildActivity(MineGroupShopActivity.class, reviews).setup().get();
        httpSettled();
        // With no active network info the device looks offline to ConnectivityManager.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BGARefreshLayout tab = page(a).findViewById(R.id.allgroup_listview_bgar);
        // With no network, the refresh must end at once, back at IDLE, and the network-error text
        // must be shown.
        tab.beginRefreshing();
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, tab.getCurrentRefreshStatus());
        assertTrue(text(a).contains("网络异常"));
    }

    // ---- 4. my activities ----

    @Test
    public void myActivitiesListTheOneSignedUpForAndOpenIt() throws Exception {
        login();
        MyActActivity a = open(MyActActivity.class, null, null);
        waitFor(() -> text(a).contains("冬季养生与膳食搭配"));
        // The first item_myact_ll row opens activity 502.
        all(a.getWindow().getDecorView(), R.id.item_myact_ll, new ArrayList<>()).get(0).performClick();
        assertEquals("502", started(a, ActNewDetailsActivity.class).getExtras().getString("id"));
    }

    // ---- 5. second-hand posts ----

    @Test
    public void aPostIsTakenDownThenRelistedFromTheTakenDownList() throws Exception {
        login();
        MyBuyActivity a = open(MyBuyActivity.class, null, null);
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(a).contains("闲置蓝牙血压计"));
        // Taking a post down needs a confirmation; the server then gives the post status "3".
        in(root, "闲置蓝牙血压计", R.id.mybuy_text_down).performClick();
        press("确定");
        waitFor(() -> !text(a).contains("闲置蓝牙血压计"));
        assertTrue(server.mineMore.postStatus(post("闲置蓝牙血压计")).equals("3"));

        // On this screen title_tvl_y opens the taken-down list rather than clearing anything.
        a.findViewById(R.id.title_tvl_y).performClick();
        MyBuyDownActivity down = Robolectric.buildActivity(MyBuyDownActivity.class, started(a, MyBuyDownActivity.class)).setup().get();
        waitFor(() -> text(down).contains("闲置蓝牙血压计") && text(down).contains("儿童书桌"));
        // Relisting the post from the taken-down list sets its status back to "0", and the row
        // leaves that list.
        in(down.getWindow().getDecorView(), "闲置蓝牙血压计", R.id.mybuydown_text_up).performClick();
        press("确定");
        waitFor(() -> "0".equals(server.mineMore.postStatus(post("闲置蓝牙血压计"))));
        waitFor(() -> !text(down).contains("闲置蓝牙血压计"));
    }

    @Test
    public void postDetailsLikeCommentAndReply() throws Exception {
        login();
        // The post id comes from the server's own record, found by title.
        MyBuyDetailsActivity a = open(MyBuyDetailsActivity.class, "id", post("闲置蓝牙血压计").id);
        waitFor(() -> text(a).contains("还在吗？能便宜点吗") && text(a).contains("在的，可以小刀"));
        // A like adds ME to the post's fabulous list on the server.
        a.findViewById(R.id.mybuy_text_good).performClick();
        waitFor(() -> post("闲置蓝牙血压计").fabulous.contains(ME));

        GridView photos = a.findViewById(R.id.mybuydes_gridView);
        // Clicking photo 1 opens the preview at index 1; the default -1 shows when the extra is
        // missing.
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        assertEquals(1, started(a, ImagePreviewActivity.class).getIntExtra("CURRENT_ITEM", -1));

        a.findViewById(R.id.mybuy_text_phone).performClick();
        // The call button dials a tel: URI; the expected number here is the same as ME.
        assertEquals("tel:13800000001", shadowOf(a).getNextStartedActivity().getData().toString());

        a.findViewById(R.id.mybuy_text_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_edit_content)).setText(" 周末可以看货吗 ");
        sheet.findViewById(R.id.dialog_text_send).performClick();
        waitFor(() -> text(a).contains("周末可以看货吗"));

        // Clicking an existing comment's text opens a reply sheet that uses the same edit and send
        // views.
        withText(a.getWindow().getDecorView(), "还在吗？能便宜点吗").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.dialog_edit_content)).setText("可以，周六下午");
        reply.findViewById(R.id.dialog_text_send).performClick();
        waitFor(() -> text(a).contains("可以，周六下午"));
    }

    @Test
    public void aTakenDownPostIsEditedAndGoesBackToReview() throws Exception {
        login();
        FirstMore.Post desk = post("儿童书桌");
        MyBuyEditActivity a = open(MyBuyEditActivity.class, "id", desk.id);
        // The title field fills from the server, so waiting on it makes sure the form has loaded
        // before the price is changed.
        waitFor(() -> "儿童书桌".equals(((EditText) a.findViewById(R.id.buyEdit_edit_title)).getText().toString()));
        ((EditText) a.findViewById(R.id.buyEdit_edit_price)).setText("60");
        a.findViewById(R.id.buyEdit_btn_put).performClick();
        // Watches the shared Post object until the edit changes its price.
        waitFor(() -> "60".equals(desk.price));
        // An edited post goes back to status "0".
        assertEquals("0", server.mineMore.postStatus(desk));
        press("确定");
        // Confirming the dialog that follows the edit opens the post list.
        started(a, MyBuyActivity.class);
    }

    // ---- 6. the Mine summary and its links ----

    @Test
    public void mineSummaryShowsPointsAndLiveCountsAndOpensTheScreens() throws Exception {
        login();
        MainActivity tab = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab.findViewById(R.id.home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts are worked out from the server: goods ids 201 to 212 and stores 11 and 12 that ME
        // follows, plus the browsed size, joined as goods/stores/browsed; for example, 3, 1 and 2
        // give "3/1/2", which must equal the three count TextViews joined the same way.
        int goods = 0, stores = 0;
        for (int id = 201; id <= 212; id++)
            goods += server.shop.follows(ME, String.valueOf(id)) ? 1 : 0;
        for (String id : new String[]{"11", "12"})
            stores += server.shop.follows(ME, id) ? 1 : 0;
        String counts = goods + "/" + stores + "/" + server.mineMore.browsed(ME).size();
        waitFor(() -> text(tab).contains("积分1280") && counts.equals(
                ((TextView) tab.findViewById(R.id.mine_goods_number)).getText() + "/"
                        + ((TextView) tab.findViewById(R.id.mine_shop_number)).getText() + "/"
                        + ((TextView) tab.findViewById(R.id.mine_jiao_text)).getText()));
        tab.findViewById(R.id.mine_shop).performClick();
        // The followed-shops entry opens the follows screen with guan set to "1".
        assertEquals("1", started(tab, MyAttentionActivity.class).getExtras().getString("guan"));
        tab.findViewById(R.id.mine_group).performClick();
        started(tab, MineGroupShopActivity.class);
        tab.findViewById(R.id.mine_act).performClick();
        started(tab, MyActActivity.class);
        tab.findViewById(R.id.mine_buy).performClick();
        started(tab, MyBuyActivity.class);
    }

    @Test
    public void unfollowWithNothingTickedAsksToChooseFirst() throws Exception {
        login();
        MyAttentionActivity a = open(MyAttentionActivity.class, "guan", "1");
        waitFor(() -> text(a).contains("百草堂健康生活馆"));
        // Enters edit mode with nothing ticked, so the unfollow below has no selection.
        a.findViewById(R.id.attention_youtitlell).performClick();
        // With no selection, only a toast appears; after a short pause the server must still show
        // store 12 as followed.
        a.findViewById(R.id.attention_shop_button).performClick();
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertTrue(server.shop.follows(ME, "12"));
    }
}
