/*
 * Robolectric tests of the mall tab's flows (search, categories, goods details, cart, checkout,
 * cashier, the Find tab and a map screen), run against a StubServer started once for the class.
 * Before each test, login signs in USER through LoginActivity and clears toasts, so every test
 * starts with a session. find walks the view tree for visible text; open and openNext build
 * activities from extras or from the intent the previous screen started. Each test checks the
 * screen and the server's records: server.shop's cart, orders and follows, and server.mineOrders.
 * seedCart and the finally blocks put server data into a known state, since all tests share it.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvibex.healthymall.module.home.MainActivity;
import com.torvibex.healthymall.module.home.find.activity.FindXxiActivity;
import com.torvibex.healthymall.module.home.find.view.FindShareDialog;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.home.shop.activity.GoodsOrderActivity;
import com.torvibex.healthymall.module.home.shop.activity.SearchShopActivity;
import com.torvibex.healthymall.module.home.shop.activity.ShopCartActivity;
import com.torvibex.healthymall.module.home.shop.fragment.EvaluateFragment;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.module.home.shop.activity.ShopTypeActivity;
import com.torvibex.healthymall.module.home.shop.activity.ShopTypeDetailsActivity;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExActivity;
import com.torvibex.healthymall.module.home.shop.shopcart.SubmitOrderExActivity;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.module.test.BaiduMapActivity;
import com.torvibex.healthymall.stubserver.Shop;
import com.torvibex.healthymall.stubserver.StubServer;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The Mall tab's jobs on the stand-in server: search, categories, goods details, cart, checkout, cashier. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTest {

    /**
     * The account logged in before each test and used as the key for the server's cart, orders and
     * follows.
     */
    private static final String USER = "13800000001";
    /**
     * Shared across all tests of the class; a test that depends on the cart's contents calls
     * seedCart or clears the cart first.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the first test.
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test.
        server.stop();
    }

    @Before
    public void login() throws Exception {
        // Logging in through the real screen sets up the session the shop screens use.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_login_account)).setText(USER);
        ((EditText) screen.findViewById(R.id.edit_login_password)).setText("123456");
        // Uses the helper below, so the main looper runs the click's posted work.
        click(screen.findViewById(R.id.sbtn_login));
        waitFor(screen::isFinishing);
        // Clears the login's toasts so that later toast checks only see the test's own toasts.
        ShadowToast.reset();
    }


    /** Taps a view, then lets the main looper run. */
    static void click(View v) {
        // The click runs on the test thread; anything it posts waits for the idle below.
        v.performClick();
        // Runs the tasks posted by the click, such as dialog shows or startActivity, before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view under root whose text contains text, or null. */
    static View find(View root, String text) {
        // Depth-first, checking a node before its children. A TextView matches when its text
        // contains the given text and isShown is true, which needs it and all its ancestors to be
        // visible.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown())
            return root;
        // Buttons are TextViews, so they can match too; only ViewGroups are searched deeper.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null)
                    return v;
            }
        // Null when nothing visible in the subtree contains the text, which is what the absence
        // checks rely on.
        return null;
    }

    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        // Null extras are allowed and leave the intent without extras.
        if (extras != null)
            intent.putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T openNext(Activity from, Class<T> cls) {
        // Consumes the intent the screen started, so a second call sees the next one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with "nothing started" instead of a NullPointerException when nothing was started.
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built with the started intent, so the extras set by the previous screen reach the new
        // one.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static Bundle goods(String id) {
        // The extras a goods details screen is opened with: the goods id, and goods_type 0.
        Bundle b = new Bundle();
        b.putString("goods_id", id);
        // goods_type is always 0 in these tests.
        b.putInt("goods_type", 0);
        return b;
    }

    /** The user's cart: goods 202 once and 208 twice. */
    static void seedCart() {
        List<Shop.Line> lines = server.shop.cart(USER);
        // Clears the server's cart list in place, since the list returned is the one the server
        // uses; lines from other tests are dropped.
        lines.clear();
        for (String gid : new String[]{"202", "208"}) {
            Shop.Line l = new Shop.Line();
            l.gid = gid;
            // Both lines have no spec chosen.
            l.spec_ids = new java.util.ArrayList<>();
            // 202 once and 208 twice. With 208 at 39.80 the lines are 79.60, and with 202 at
            // 129.00 all selected comes to 208.60.
            l.cnt = gid.equals("202") ? 1 : 2;
            lines.add(l);
        }
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchByNameAndBrowseACategory() throws Exception {
        SearchShopActivity search = open(SearchShopActivity.class, null);
        ((SearchView) search.findViewById(R.id.title_search_shop)).setQuery("血压", false);
        // Searches the whole window, dialogs excluded.
        View root = search.getWindow().getDecorView();
        waitFor(() -> find(root, "上臂式电子血压计") != null);
        // A thermometer must not show up in a blood-pressure search, so the search really filters.
        assertEquals(null, find(root, "红外额温枪"));

        ShopTypeActivity types = open(ShopTypeActivity.class, null);
        View typeRoot = types.getWindow().getDecorView();
        // The category names arrive asynchronously.
        waitFor(() -> find(typeRoot, "体温计") != null);
        // The click goes to the label's parent, which is the item that takes clicks.
        click(((View) find(typeRoot, "体温计").getParent()));
        ShopTypeDetailsActivity list = openNext(types, ShopTypeDetailsActivity.class);
        View listRoot = list.getWindow().getDecorView();
        waitFor(() -> find(listRoot, "红外额温枪") != null);
        // The category list must hold only goods of that category.
        assertEquals(null, find(listRoot, "上臂式电子血压计"));
    }

    /** A drag on the still empty result list (no search yet) leaves the screen working: a search then shows its goods. */
    @Test
    public void dragTheEmptyListThenSearch() throws Exception {
        SearchShopActivity search = open(SearchShopActivity.class, null);
        View list = search.findViewById(R.id.search_shop_recyclerView);
        long t = android.os.SystemClock.uptimeMillis();
        // Drag from y 400 up to y 100 within 50 ms, then release at 300 ms: a pull on the list
        // while it has nothing in it yet.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        // Runs the main looper for 500 ms of clock time, so the work the drag scheduled finishes
        // before the search.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ((SearchView) search.findViewById(R.id.title_search_shop)).setQuery("血压", false);
        View root = search.getWindow().getDecorView();
        // The search must still show its results after the drag.
        waitFor(() -> find(root, "上臂式电子血压计") != null);
    }

    @Test
    public void goodsDetailsShowInfoDescriptionAndPagedReviews() throws Exception {
        GoodsDetailsActivity details = open(GoodsDetailsActivity.class, goods("201"));
        // The name is awaited first; price and review count are read once it has arrived.
        waitFor(() -> text(details, R.id.lfgc_text_name).equals("上臂式电子血压计"));
        assertEquals("¥199.00", text(details, R.id.lfgc_text_price));
        // The header gives the total review count, 12.
        assertEquals("用户评价(12)", text(details, R.id.lfgc_text_evaluate));
        WebView web = details.findViewById(R.id.fragment_details_webview);
        // The description is loaded from a goods-specific URL built from the goods id 201.
        assertEquals("http://www.mall.example/platform/wap/goodsDesc/gid/201", shadowOf(web).getLastLoadedUrl());

        // Opens the reviews section.
        click(details.findViewById(R.id.lfgc_text_see));
        View reviews = details.findViewById(R.id.goods_fe_recyclerView);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) reviews;
        // The first page holds at least 5 reviews.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 5);
        // The first page's size, so the next page can be checked to add exactly 5.
        int first = rv.getAdapter().getItemCount();
        // the list scrolled to its end: the refresh layout asks its delegate for the next page
        BGARefreshLayout layout = details.findViewById(R.id.goods_fe_bGARefreshLayout);
        for (android.support.v4.app.Fragment f : details.getSupportFragmentManager().getFragments())
            if (f instanceof EvaluateFragment)
                ((EvaluateFragment) f).onBGARefreshLayoutBeginLoadingMore(layout);
        // Asking for more is expected to append exactly 5 reviews, for example 5 becoming 10.
        waitFor(() -> rv.getAdapter().getItemCount() == first + 5);
    }

    /** Adds goods 201 with both specs chosen, two of them; the server's cart then holds that line. */
    @Test
    public void addToCartWithSpecAndQuantity() throws Exception {
        GoodsDetailsActivity details = open(GoodsDetailsActivity.class, goods("201"));
        waitFor(() -> text(details, R.id.lfgc_text_name).length() > 0);
        click(details.findViewById(R.id.lfgc_text_addShopCart));
        // Add to cart opens the spec dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout specs = dialog.findViewById(R.id.spec_value_ll);
        // Both spec groups must be drawn before a value can be picked.
        waitFor(() -> specs.getChildCount() == 2);

        // Confirming without a spec is refused with a toast.
        click(dialog.findViewById(R.id.spec_btn));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        click(find(specs, "白色"));
        // A pause, then the queued main-thread tasks run, before the second spec is chosen.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        click(find(specs, "带电源适配器"));
        // With both specs chosen the price shown is 219.00, not the base 199.00.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.spec_text_price)).getText().toString().equals("¥219.00"));
        // The plus button raises the quantity from 1 to 2.
        click(dialog.findViewById(R.id.spec_ib_add));
        click(dialog.findViewById(R.id.spec_btn));
        waitFor(() -> "加入购物车成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The added line is expected as the last line of the server's cart.
        Shop.Line line = server.shop.cart(USER).get(server.shop.cart(USER).size() - 1);
        assertEquals("201", line.gid);
        // The two chosen values' ids, in the order in which they were chosen.
        assertEquals(List.of("1", "4"), line.spec_ids);
        // The 2 set in the dialog.
        assertEquals(2, line.cnt);
    }

    /** Buy now on goods 203 (two of them): checkout with the default address and a note (an unpaid order in Mine), then the cashier. */
    @Test
    public void buyNowChecksOutAndPaysAtTheCashierUnpaid() throws Exception {
        GoodsDetailsActivity details = open(GoodsDetailsActivity.class, goods("203"));
        waitFor(() -> text(details, R.id.lfgc_text_name).length() > 0);
        // Buy now also opens the spec dialog; goods 203 has no spec to choose.
        click(details.findViewById(R.id.lfgc_text_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        httpSettled();
        // One plus click: quantity 2. At 89.0 each that makes a total of 178.
        click(dialog.findViewById(R.id.spec_ib_add));
        click(dialog.findViewById(R.id.spec_btn));

        SubmitOrderExActivity submit = openNext(details, SubmitOrderExActivity.class);
        // The default address's name shows once the order screen has loaded.
        waitFor(() -> text(submit, R.id.submit_order_ex_text_name).equals("张小明"));
        View root = submit.getWindow().getDecorView();
        // The unit price shown is 89.0.
        waitFor(() -> find(root, "¥89.0") != null);
        // 89.0 × 2 = 178, the total awaited here.
        waitFor(() -> text(submit, R.id.submit_order_ex_text_total).contains("178"));
        EditText note = submit.findViewById(R.id.item_sop_edit_msg);
        note.setText("工作日送货");
        click(submit.findViewById(R.id.submit_order_ex_text_pay));
        waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);

        Shop.Order order = server.shop.orders(USER).get(server.shop.orders(USER).size() - 1);
        // The server keeps the amount with two decimals.
        assertEquals("178.00", order.amount);
        assertEquals("工作日送货", order.message.get("11"));
        // The new order appears in Mine with state "1", unpaid.
        assertEquals("1", server.mineOrders.order(order.order_id).order_state);
        CashierActivity cashier = openNext(submit, CashierActivity.class);
        assertEquals("订单号：" + order.pay_sn, text(cashier, R.id.cashier_text_sn));
        click(cashier.findViewById(R.id.cashier_btn_pay));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Paying with no WeChat installed shows this toast.
        assertEquals("未安装微信，订单未支付", ShadowToast.getTextOfLatestToast());
        // The order stays unpaid.
        assertFalse(order.paid);
    }

    @Test
    public void favouriteGoodsAndFollowAStore() throws Exception {
        GoodsDetailsActivity details = open(GoodsDetailsActivity.class, goods("202"));
        waitFor(() -> text(details, R.id.lfgc_text_name).length() > 0);
        // The follow state is read first and then toggled twice, so the test works whatever state
        // earlier tests left.
        boolean goodsBefore = server.shop.follows(USER, "202");
        click(details.findViewById(R.id.lfgc_text_love));
        // The first click flips the favourite on the server.
        waitFor(() -> server.shop.follows(USER, "202") != goodsBefore);
        // Lets the first toggle's request settle before the second click.
        httpSettled();
        click(details.findViewById(R.id.lfgc_text_love));
        // The second click flips it back to how it was before.
        waitFor(() -> server.shop.follows(USER, "202") == goodsBefore);

        click(details.findViewById(R.id.lfgc_text_store));
        ShopStoreActivity store = openNext(details, ShopStoreActivity.class);
        waitFor(() -> text(store, R.id.title_text_shop_name).equals("康宁医疗器械旗舰店"));
        // The store is 11; the same toggle-and-restore is applied to following it.
        boolean storeBefore = server.shop.follows(USER, "11");
        click(store.findViewById(R.id.title_text_shop_guan));
        waitFor(() -> server.shop.follows(USER, "11") != storeBefore);
        httpSettled();
        click(store.findViewById(R.id.title_text_shop_guan));
        waitFor(() -> server.shop.follows(USER, "11") == storeBefore);
    }

    /** Unfollowed on a second page of the store, then unfollowed again on the first: the server's refusal shows and the wait ends. */
    @Test
    public void unfollowingAStoreUnfollowedOnAnotherPageSaysSo() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("store_id", "11");
        ShopStoreActivity first = open(ShopStoreActivity.class, extras);
        waitFor(() -> text(first, R.id.title_text_shop_name).equals("康宁医疗器械旗舰店"));
        // Makes sure the store is followed before the two screens are opened.
        if (!server.shop.follows(USER, "11")) {
            click(first.findViewById(R.id.title_text_shop_guan));
            waitFor(() -> server.shop.follows(USER, "11"));
            httpSettled();
        }
        // A second screen for the same store; it reads the store as followed.
        ShopStoreActivity second = open(ShopStoreActivity.class, extras);
        waitFor(() -> text(second, R.id.title_text_shop_name).equals("康宁医疗器械旗舰店"));
        // Unfollowing on the second screen.
        click(second.findViewById(R.id.title_text_shop_guan));
        waitFor(() -> !server.shop.follows(USER, "11"));
        httpSettled();
        // The first screen still thinks the store is followed, so its click sends another
        // unfollow.
        click(first.findViewById(R.id.title_text_shop_guan));
        waitFor(() -> "尚未关注".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must also close the waiting dialog, not leave it showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The cart line (its item_child_ll) showing that goods name. */
    static View cartLine(View root, String name) {
        // Throws NullPointerException if no visible text matches.
        View line = find(root, name);
        // Climbs until an ancestor has id item_child_ll. If none does, the climb reaches a parent
        // that is not a View and the cast throws.
        while (line.getId() != R.id.item_child_ll)
            line = (View) line.getParent();
        // The line view, whose parent also holds the line's buttons.
        return line;
    }

    /** Delete a line, raise a quantity, select all, check out: the order's amount equals the cart's total. */
    @Test
    public void cartDeleteQuantityAndCheckoutTotal() throws Exception {
        seedCart();
        // A third line, goods 203, on top of the seeded cart; it is the line deleted below.
        Shop.Line extra = new Shop.Line();
        extra.gid = "203";
        extra.spec_ids = new java.util.ArrayList<>();
        extra.cnt = 1;
        server.shop.cart(USER).add(extra);
        ShopCartExActivity cart = open(ShopCartExActivity.class, null);
        View root = cart.getWindow().getDecorView();
        waitFor(() -> find(root, "红外额温枪") != null);
        // A long press on a line asks to delete it.
        cartLine(root, "红外额温枪").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Goods 203 must have left the server's cart.
        waitFor(() -> server.shop.cart(USER).stream().noneMatch(l -> l.gid.equals("203")));

        // The plus button sits on the line's parent, not inside item_child_ll.
        click(((View) cartLine(root, "家用智能体脂秤").getParent()).findViewById(R.id.item_child_textAdd));
        waitFor(() -> server.shop.cart(USER).stream().anyMatch(l -> l.gid.equals("202") && l.cnt == 2));
        httpSettled(); // the app takes the new quantity before select-all
        // Selecting all now totals 129.00 × 2 + 39.80 × 2 = 337.60.
        click(cart.findViewById(R.id.sce_selectAll));
        // The cart total shows 337.6.
        waitFor(() -> text(cart, R.id.sce_text_price).contains("337.6"));
        click(cart.findViewById(R.id.sce_btn));

        SubmitOrderExActivity submit = openNext(cart, SubmitOrderExActivity.class);
        waitFor(() -> text(submit, R.id.submit_order_ex_text_name).equals("张小明"));
        waitFor(() -> text(submit, R.id.submit_order_ex_text_total).length() > 0);
        // The order screen's total shows 353.6, 16.00 above the goods amount.
        assertTrue(text(submit, R.id.submit_order_ex_text_total).contains("353.6"));
        click(submit.findViewById(R.id.submit_order_ex_text_pay));
        waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Shop.Order order = server.shop.orders(USER).get(server.shop.orders(USER).size() - 1);
        // The order amount is the goods total, 337.60.
        assertEquals("337.60", order.amount);
        // Checked-out lines leave the server's cart.
        assertTrue(server.shop.cart(USER).stream().noneMatch(l -> l.gid.equals("202")));
    }

    /** With the mall cart and the community cart both empty, the cart shows its empty layout. */
    @Test
    public void emptyCartsShowTheEmptyLayout() throws Exception {
        // The mall cart is emptied in place.
        server.shop.cart(USER).clear();
        // The community cart is removed as well; with any of its lines left, the empty layout
        // would not be expected.
        server.firstMore.carts.remove(USER);
        ShopCartExActivity cart = open(ShopCartExActivity.class, null);
        // The empty layout only turns visible once both carts have loaded empty.
        waitFor(() -> cart.findViewById(R.id.sce_layout_empty).getVisibility() == View.VISIBLE);
    }

    /** Buy now of three at a decimal price (39.80): the order screen's goods total is to the cent. */
    @Test
    public void buyNowAtADecimalPriceTotalsToTheCent() throws Exception {
        GoodsDetailsActivity details = open(GoodsDetailsActivity.class, goods("208"));
        waitFor(() -> text(details, R.id.lfgc_text_name).length() > 0);
        click(details.findViewById(R.id.lfgc_text_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        httpSettled();
        // Two plus clicks: quantity 3.
        click(dialog.findViewById(R.id.spec_ib_add));
        // Pressed a second time, taking 1 to 3.
        click(dialog.findViewById(R.id.spec_ib_add));
        click(dialog.findViewById(R.id.spec_btn));

        SubmitOrderExActivity submit = openNext(details, SubmitOrderExActivity.class);
        waitFor(() -> submit.findViewById(R.id.item_so_footer_text_price) != null);
        // 39.80 × 3 = 119.40, shown to the cent.
        assertEquals("¥119.40", text(submit, R.id.item_so_footer_text_price));
    }

    /** In edit mode, tick a line and delete it: the server drops it and the cart redraws without it. */
    @Test
    public void editModeDeletesTheTickedLine() throws Exception {
        seedCart();
        ShopCartExActivity cart = open(ShopCartExActivity.class, null);
        View root = cart.getWindow().getDecorView();
        waitFor(() -> find(root, "维生素C泡腾片") != null);
        // The right title button switches the cart into edit mode.
        click(cart.findViewById(R.id.title_tvr));
        // The tick box sits on the line's parent, like the plus button.
        click(((View) cartLine(root, "维生素C泡腾片").getParent()).findViewById(R.id.item_child_checkimagell));
        // In edit mode the bottom button deletes the ticked lines; the confirmation dialog
        // follows.
        click(cart.findViewById(R.id.sce_btn));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // one task at a time up to the refreshed cart (the title leaves edit mode): the list already holds
        // its new rows when the next frame lays it out
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Up to 2000 tasks with a 5 ms pause each, stopping as soon as the title no longer shows
        // the edit-mode text.
        for (int i = 0; i < 2000 && text(cart, R.id.title_tvr).equals("完成"); i++) {
            Thread.sleep(5);
            main.runOneTask();
        }
        // The expandable list must already show 2 entries when edit mode ends.
        assertEquals(2, ((android.widget.ExpandableListView) cart.findViewById(R.id.sce_expandableListView)).getCount());
        waitFor(() -> find(root, "维生素C泡腾片") == null);
        // Goods 208, the ticked line, is gone from the server.
        assertTrue(server.shop.cart(USER).stream().noneMatch(l -> l.gid.equals("208")));
        assertNotNull(find(root, "家用智能体脂秤"));
    }

    /** The older cart checks out through the older order screen, with an address picked in the address book. */
    @Test
    public void olderCartChecksOutWithAPickedAddress() throws Exception {
        seedCart();
        ShopCartActivity cart = open(ShopCartActivity.class, null);
        View root = cart.getWindow().getDecorView();
        waitFor(() -> find(root, "家用智能体脂秤") != null);
        // The older cart's select all, then its pay button.
        click(cart.findViewById(R.id.shop_cart_select_all));
        click(cart.findViewById(R.id.shop_cart_stateBtn_pay));
        // The older cart opens the older order screen.
        GoodsOrderActivity order = openNext(cart, GoodsOrderActivity.class);
        waitFor(() -> text(order, R.id.goods_order_text_name).equals("张小明"));
        pickAnAddressAndPay(order);
    }

    /** Without a default address the older order screen still shows the goods and their total. */
    @Test
    public void olderOrderWithoutADefaultAddressShowsItsTotal() throws Exception {
        seedCart();
        // Keeps every address that was the default, so it can be made default again afterwards.
        List<Map<String, String>> defaults = new java.util.ArrayList<>();
        // put returns the old value, so each address is set to "0" and kept only if it had been
        // "1".
        for (Map<String, String> a : server.mineOrders.addresses(server.accounts.user(USER)))
            if ("1".equals(a.put("def", "0")))
                defaults.add(a);
        try {
            ShopCartActivity cart = open(ShopCartActivity.class, null);
            waitFor(() -> find(cart.getWindow().getDecorView(), "家用智能体脂秤") != null);
            click(cart.findViewById(R.id.shop_cart_select_all));
            click(cart.findViewById(R.id.shop_cart_stateBtn_pay));
            GoodsOrderActivity order = openNext(cart, GoodsOrderActivity.class);
            waitFor(() -> text(order, R.id.goods_order_text_total).endsWith("208.6"));
            pickAnAddressAndPay(order);
        } finally {
            // Restores the defaults even if the test fails.
            defaults.forEach(a -> a.put("def", "1"));
        }
    }

    static void pickAnAddressAndPay(GoodsOrderActivity order) throws Exception {
        // Opens the address book; its intent is kept for the result.
        click(order.findViewById(R.id.goods_order_address_ll));
        Intent picker = shadowOf(order).getNextStartedActivity();
        // The picked address is handed over through these shared-preference keys, written before
        // the result is delivered.
        MyApplication.getSP().put("goodname", "李四");
        MyApplication.getSP().put("goodphone", "13700000000");
        MyApplication.getSP().put("goodprovice", "广东省");
        MyApplication.getSP().put("goodscity", "广州市");
        MyApplication.getSP().put("goodscount", "天河区");
        MyApplication.getSP().put("goodaddress", "体育西路1号");
        // Result code 2 makes the order screen read the picked address, as the name check shows.
        shadowOf(order).receiveResult(picker, 2, new Intent());
        assertEquals("李四", text(order, R.id.goods_order_text_name));

        click(order.findViewById(R.id.goods_order_text_pay));
        waitFor(order::isFinishing);
        Shop.Order made = server.shop.orders(USER).get(server.shop.orders(USER).size() - 1);
        assertEquals("李四", made.address.get("rname"));
        // Both carts are the seeded cart: 129.00 + 79.60 = 208.60.
        assertEquals("208.60", made.amount);
    }

    /** The Find tab: pick a category in its popup, read an article, share it. */
    @Test
    public void findTabArticlesByCategoryReadAndShare() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.home_tab_find));
        View content = home.findViewById(R.id.home_tabs_content);
        waitFor(() -> find(content, "春季流感高发") != null);

        click(home.findViewById(R.id.title_find_imager));
        // The category popup shown by the title button.
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> {
            // The popup is measured to a 1080-wide screen and laid out on each poll, because its
            // rows may arrive after the first pass.
            pop.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            // Its height is whatever the measure gave.
            pop.layout(0, 0, 1080, pop.getMeasuredHeight());
            return find(pop, "养生保健") != null;
        });
        click(find(pop, "养生保健"));
        waitFor(() -> find(content, "中老年人每天走多少步最合适") != null && find(content, "春季流感高发") == null);

        View row = find(content, "中老年人每天走多少步最合适");
        // Climbs to the first ancestor that has a click listener, which is the article row.
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        click(row);
        FindXxiActivity article = openNext(home, FindXxiActivity.class);
        WebView web = article.findViewById(R.id.faxian_activity_webview);
        // The article page's URL ends with the article's id, 102.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/article/article/articleDetail/id/102"));
        click(article.findViewById(R.id.title_commount_right));
        // The share button opens the Find share dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof FindShareDialog);
    }

    /** The test map screen marks the place it is given. */
    @Test
    public void mapScreenMarksTheGivenPlace() {
        Bundle place = new Bundle();
        // The place comes in as string extras, coordinates included.
        place.putString("address", "科技园南路8号");
        place.putString("longitude", "113.9465");
        place.putString("latitude", "22.5405");
        BaiduMapActivity map = open(BaiduMapActivity.class, place);
        // The marks are read as overlays on the map.
        List<com.baidu.mapapi.map.Overlay> marks = ((com.baidu.mapapi.map.MapView) map.findViewById(R.id.act_mapView)).getMap().getOverlays();
        assertEquals(1, marks.size());
        // The one mark sits at the given latitude, parsed from "22.5405".
        assertEquals(22.5405, ((com.baidu.mapapi.map.Marker) marks.get(0)).getPosition().latitude, 1e-9);
    }
}
