/*
 * Drives the home tab's second-hand posts, community services, group buying and nearby stores
 * under Robolectric against a StubServer started once for the class, and checks both what the
 * screens show and what the server's FirstMore lists (posts, carts, orders, groups) recorded.
 * Robolectric only records activities a screen starts, so each test builds the next screen from
 * the recorded Intent with start() and hands results back with receiveResult. Network answers are
 * handled on the main looper, so tests poll with waitFor instead of asserting right after a click.
 * locate() fixes the app's location before each test, and login() stores a user for tests that
 * need one.
 */
package com.torvibex.healthymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.baidu.mapapi.map.MapView;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.module.home.first.buy.BuyActivity;
import com.torvibex.healthymall.module.home.first.buy.BuyItemDetailsActivity;
import com.torvibex.healthymall.module.home.first.buy.BuyListActivity;
import com.torvibex.healthymall.module.home.first.buy.BuyTypeActivity;
import com.torvibex.healthymall.module.home.first.buy.BuyTypeItemActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityDetailsActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityNewActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityOrderActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityTypeActivity;
import com.torvibex.healthymall.module.home.first.community.ComyCashierActivity;
import com.torvibex.healthymall.module.home.first.group.GroupBookDatilActivity;
import com.torvibex.healthymall.module.home.first.group.GroupBookingActivity;
import com.torvibex.healthymall.module.home.first.group.GroupOrderExActivity;
import com.torvibex.healthymall.module.home.first.group.MyGroupBookActivity;
import com.torvibex.healthymall.module.home.first.shop.AroundShopActivity;
import com.torvibex.healthymall.module.home.first.shop.AroundStoreDetailsActivity;
import com.torvibex.healthymall.module.home.MainActivity;
import com.torvibex.healthymall.module.home.first.shop.ShopsMapActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.ServiseMyActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.ShopAddressActivity;
import com.torvibex.healthymall.module.home.mine.group.MineGroupShopActivity;
import com.torvibex.healthymall.module.home.mine.mybuy.MyBuyDetailsActivity;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExActivity;
import com.torvibex.healthymall.module.home.shop.shopcart.SubmitOrderExActivity;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.stubserver.FirstMore;
import com.torvibex.healthymall.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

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

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The home tab's second-hand posts, community services, group buying and nearby stores on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FirstMoreTest extends AppTest {

    /**
     * Started once and shared by every test, so its lists keep what earlier tests added; tests
     * that count posts, orders or groups take the size before acting and compare against it.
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

    /**
     * A debounced click leaves Butter Knife's one static switch off until the main looper runs
     * again, which a finished test never does: turn it back on before and after each test.
     */

    @Before
    public void locate() {
        // Runs before each test so screens that read the app's address and coordinates see the
        // same place on every run.
        MyApplication app = MyApplication.getContext();
        app.setAddress("成都市武侯区天府大道");
        app.setLongitude(104.0658);
        app.setLatitude(30.6620);
    }


    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent when this returns; tests then poll for the answers.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent extras(Class<?> cls, String... kv) {
        // Adds string extras from key, value pairs: extras(X, "id", "502", "name", "...") adds
        // two. An odd count makes kv[k + 1] throw ArrayIndexOutOfBoundsException, and non-string
        // extras such as the int "type" are added with putExtra on the result.
        Intent i = new Intent(MyApplication.getContext(), cls);
        for (int k = 0; k < kv.length; k += 2)
            i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    /** Lays a list out so its rows exist, then returns them. */
    static RecyclerView laidOut(Activity a, int id) {
        // Forces a measure and layout at a fixed 1080x4000 so the RecyclerView creates its row
        // views; child indexes then count only rows that fit in that height, headers included.
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static String text(Activity a, int id) {
        // Both text helpers expect the id to name a TextView: a missing id gives a
        // NullPointerException, another view type a ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Logs in on the app's login screen. */
    static void login() throws Exception {
        // Uses a fixed account and password that the server accepts, on a login screen built
        // directly rather than reached through a menu.
        LoginActivity screen = start(LoginActivity.class, new Intent(MyApplication.getContext(), LoginActivity.class));
        ((EditText) screen.findViewById(R.id.edit_login_account)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.edit_login_password)).setText("123456");
        screen.findViewById(R.id.sbtn_login).performClick();
        // Done once the login answer has stored a non-empty user under this preference key; the
        // cart test clears the same key to act logged out.
        waitFor(() -> !MyApplication.getSP().getString("com.torvibex.healthymall.user").isEmpty());
    }

    // ---- 1. second-hand posts ----

    @Test
    public void postListShowsTheCitysPostsNewestFirstAndOpensOne() throws Exception {
        BuyListActivity list = start(BuyListActivity.class, new Intent(MyApplication.getContext(), BuyListActivity.class));
        RecyclerView rows = list.findViewById(R.id.buyList_lRecyclerView);
        // The adapter is attached only after the list answer arrives, so its presence marks the
        // load as done.
        waitFor(() -> rows.getAdapter() != null);
        // newest first, and only the posts of the address's city
        List<String> titles = titles(list, R.id.buyList_lRecyclerView, R.id.buyList_text_desc);
        // indexOf gives -1 for a missing title, so this holds only if the desk post is listed and
        // comes before the phone post.
        assertTrue(titles.indexOf("实木书桌") >= 0 && titles.indexOf("实木书桌") < titles.indexOf("九成新手机转让"));
        assertFalse(titles.contains("婴儿推车"));
        // titles skips rows without a title view; the +1 turns the desk's index among titles into
        // its child index, which assumes exactly one such row sits above the posts.
        View desk = laidOut(list, R.id.buyList_lRecyclerView).getChildAt(titles.indexOf("实木书桌") + 1);
        assertEquals("王老师", text(desk, R.id.buyList_text_name));
        desk.findViewById(R.id.buyList_ll).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MyBuyDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen gets the post's id as the string extra "id".
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void postDetailsShowThePostAndCountTheView() throws Exception {
        // The first seeded post's view count is read before opening its details, which are
        // expected to raise it on the server by exactly one.
        int views = server.firstMore.posts.get(0).browse_count;
        BuyItemDetailsActivity details = start(BuyItemDetailsActivity.class, extras(BuyItemDetailsActivity.class, "id", "1"));
        // Waiting on the description keeps the assertions from running before the details answer
        // is shown.
        waitFor(() -> !text(details, R.id.buyItemDes_text_des).isEmpty());
        assertEquals("用了半年，无划痕，配件齐全", text(details, R.id.buyItemDes_text_des));
        assertEquals("成都市武侯区人民南路四段", text(details, R.id.buyItemDes_text_address));
        assertEquals(views + 1, server.firstMore.posts.get(0).browse_count);
    }

    @Test
    public void publishAPostWithPhotoPriceCategoryPhoneAndRange() throws Exception {
        // Publishing needs a user; after login the list's right title view is shown, and its left
        // title entry opens the publish screen.
        login();
        int before = server.firstMore.posts.size();
        BuyListActivity list = start(BuyListActivity.class, new Intent(MyApplication.getContext(), BuyListActivity.class));
        assertTrue(list.findViewById(R.id.title_tvr).isShown());
        list.findViewById(R.id.title_tvl_y).performClick();
        Intent toBuy = shadowOf(list).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), toBuy.getComponent().getClassName());
        BuyActivity buy = start(BuyActivity.class, toBuy);
        RecyclerView ranges = buy.findViewById(R.id.buy_range_recyclerView);
        waitFor(() -> ranges.getAdapter() != null);
        // Lays out the range list and ticks its second row; the published post is expected to
        // carry range "2".
        laidOut(buy, R.id.buy_range_recyclerView);
        ((ViewGroup) ranges).getChildAt(1).findViewById(R.id.item_ll_buyRange).performClick();

        // category: first level "数码", then "电脑", handed back through both pickers
        buy.findViewById(R.id.buy_ll_type).performClick();
        // The category pick runs through two screens: the type screen opens the item screen, and
        // results travel back innermost first.
        Intent toType = shadowOf(buy).getNextStartedActivity();
        BuyTypeActivity type = start(BuyTypeActivity.class, toType);
        RecyclerView classes = type.findViewById(R.id.buy_type_recyclerView);
        waitFor(() -> classes.getAdapter() != null);
        // Ticks the first top-level category.
        laidOut(type, R.id.buy_type_recyclerView).getChildAt(0).findViewById(R.id.item_buyType_ll).performClick();
        Intent toItem = shadowOf(type).getNextStartedActivity();
        BuyTypeItemActivity item = start(BuyTypeItemActivity.class, toItem);
        // The second sub-category row; the post is expected to carry its id "12".
        laidOut(item, R.id.buy_typeItem_recyclerView).getChildAt(1).performClick();
        // The item screen's result reaches the type screen first, and only then is the type
        // screen's result read and handed to the publish screen.
        shadowOf(type).receiveResult(toItem, Activity.RESULT_OK, shadowOf(item).getResultIntent());
        shadowOf(buy).receiveResult(toType, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        assertEquals("电脑", text(buy, R.id.buy_text_type));

        // one photo from the picker, uploaded at once
        laidOut(buy, R.id.buy_recyclerView_image).getChildAt(0).findViewById(R.id.item_put_ff).performClick();
        // The picker screen is not run; the test writes a small file into the cache directory and
        // returns it as the picker's selection.
        Intent toPicker = shadowOf(buy).getNextStartedActivity();
        File photo = new File(buy.getCacheDir(), "desk.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia(photo.getPath(), 0L, 1, "image/jpeg");
        // Marked compressed with the compressed path pointing at the same file, so both paths name
        // a file that exists.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(buy).receiveResult(toPicker, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        RecyclerView photos = buy.findViewById(R.id.buy_recyclerView_image);
        // Two entries are the add tile clicked above plus the picked photo.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        ((EditText) buy.findViewById(R.id.buy_edit_title)).setText("旧书桌");
        ((EditText) buy.findViewById(R.id.buy_edit_content)).setText("九成新，自提");
        ((EditText) buy.findViewById(R.id.buy_edit_price)).setText("99");
        ((EditText) buy.findViewById(R.id.buy_edit_phone)).setText("13800000001");
        buy.findViewById(R.id.buy_btn_put).performClick();
        // The server's list growing by one shows the publish request was handled.
        waitFor(() -> server.firstMore.posts.size() == before + 1);

        // The new post is read at the old size's index, so it is expected at the end of the
        // server's list.
        FirstMore.Post post = server.firstMore.posts.get(before);
        assertEquals("旧书桌", post.title);
        assertEquals("12", post.cid);
        assertEquals("99", post.price);
        assertEquals("2", post.range);
        assertEquals("成都市", post.city);
        assertEquals(1, post.images.size());
    }

    @Test
    public void publishingWithoutATitleIsRefusedOnTheScreen() throws Exception {
        // There is no login here: the missing title must be refused on the screen before any
        // request, so the server's list keeps its size.
        int before = server.firstMore.posts.size();
        BuyActivity buy = start(BuyActivity.class, new Intent(MyApplication.getContext(), BuyActivity.class));
        ((EditText) buy.findViewById(R.id.buy_edit_content)).setText("九成新");
        buy.findViewById(R.id.buy_btn_put).performClick();
        // The toast is read only after the main looper has run the click's work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.firstMore.posts.size());
    }

    @Test
    public void confirmingThePickerWithNoPhotoClosesTheWaitDialog() throws Exception {
        // The picker is opened and answers with an empty selection; the latest dialog must then be
        // closed rather than left waiting.
        BuyActivity buy = start(BuyActivity.class, new Intent(MyApplication.getContext(), BuyActivity.class));
        laidOut(buy, R.id.buy_recyclerView_image).getChildAt(0).findViewById(R.id.item_put_ff).performClick();
        Intent toPicker = shadowOf(buy).getNextStartedActivity();
        shadowOf(buy).receiveResult(toPicker, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<LocalMedia>()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- 2. community services ----

    /** The titles of a laid-out goods list, top to bottom. */
    static List<String> titles(Activity a, int list, int title) {
        // Lays the list out, then collects title text row by row from the top; rows without the
        // title view, such as headers, are skipped, and only rows that fit the 4000px layout are
        // seen.
        RecyclerView rows = laidOut(a, list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View t = rows.getChildAt(i).findViewById(title);
            if (t != null)
                out.add(((TextView) t).getText().toString());
        }
        return out;
    }

    @Test
    public void communityClassGoodsFollowSubClassTagAndPriceSort() throws Exception {
        // The class grid is opened with a name extra; clicking its first cell must pass class id
        // "1".
        CommunityNewActivity classes = start(CommunityNewActivity.class, extras(CommunityNewActivity.class, "name", "社区服务"));
        RecyclerView grid = classes.findViewById(R.id.comyNew_recyclerView);
        waitFor(() -> grid.getAdapter() != null);
        laidOut(classes, R.id.comyNew_recyclerView).findViewById(R.id.item_comNew_ll).performClick();
        Intent toType = shadowOf(classes).getNextStartedActivity();
        assertEquals("1", toType.getStringExtra("id"));

        CommunityTypeActivity type = start(CommunityTypeActivity.class, toType);
        // titles lays the list out again on each poll, so rows added by a later answer are seen.
        waitFor(() -> titles(type, R.id.comType_rightRecyclerView, R.id.item_comy_text_title).size() == 3);
        assertEquals(Arrays.asList("社区食堂 营养午餐", "社区食堂 老人套餐", "社区食堂 双人套餐"),
                titles(type, R.id.comType_rightRecyclerView, R.id.item_comy_text_title));

        // The price-sort control reorders the right-hand list; the wait ends once the expected
        // first title is on top.
        type.findViewById(R.id.comType_sortPrice_ll).performClick();
        waitFor(() -> titles(type, R.id.comType_rightRecyclerView, R.id.item_comy_text_title).get(0).equals("社区食堂 双人套餐"));
        assertEquals(Arrays.asList("社区食堂 双人套餐", "社区食堂 营养午餐", "社区食堂 老人套餐"),
                titles(type, R.id.comType_rightRecyclerView, R.id.item_comy_text_title));

        // the second tag of 午餐: 单点
        RecyclerView tags = (RecyclerView) laidOut(type, R.id.comType_rightRecyclerView).findViewById(R.id.item_ct_hearder_ll).getParent();
        // The tag strip is the parent of a header row view; it is measured and laid out on its own
        // at 1080x200 so its tag views exist, and child 1 is the second tag.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 200);
        tags.getChildAt(1).performClick();
        // Picking that tag narrows the list to a single item.
        waitFor(() -> titles(type, R.id.comType_rightRecyclerView, R.id.item_comy_text_title).equals(Arrays.asList("社区食堂 单点红烧肉")));
    }

    @Test
    public void homeCommunityPicksShowTheNearestStoresGoodsFirst() throws Exception {
        // These coordinates replace the ones locate() set.
        MyApplication.getContext().setLongitude(104.0800); // at 滨河社区服务站
        MyApplication.getContext().setLatitude(30.6700);
        MainActivity home = start(MainActivity.class, new Intent(MyApplication.getContext(), MainActivity.class));
        View list = home.findViewById(R.id.first_recyclerView);
        // Each poll scrolls the home list 200px further so rows further down get created before
        // both goods are looked for.
        waitFor(() -> {
            list.scrollBy(0, 200);
            return FirstTest.shows(list, "衣物干洗") && FirstTest.shows(list, "社区食堂 营养午餐");
        });
        assertTrue(FirstTest.before(list, "衣物干洗", "社区食堂 营养午餐"));
    }

    @Test
    public void addingToTheCommunityCartAsksForLoginThenLandsInTheCart() throws Exception {
        // Clearing the stored user makes the screen act logged out, so adding to the cart must
        // open the login screen.
        MyApplication.getSP().put("com.torvibex.healthymall.user", "");
        CommunityDetailsActivity details = start(CommunityDetailsActivity.class, extras(CommunityDetailsActivity.class, "id", "402"));
        waitFor(() -> text(details, R.id.comygoods_text_name).equals("理发 老人优惠"));
        details.findViewById(R.id.comygoods_text_addShopCart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Logs in while the details screen stays open, so the next click on that same screen adds
        // the goods.
        login();
        details.findViewById(R.id.comygoods_text_addShopCart).performClick();
        waitFor(() -> cartCount("402") == 1);
        httpSettled(); // the click guard turns back on from the main looper
        details.findViewById(R.id.comygoods_text_addShopCart).performClick();
        // The second add must raise the same line to 2; a second line would leave cartCount, which
        // reads the first match, at 1.
        waitFor(() -> cartCount("402") == 2);
    }

    static int cartCount(String gid) {
        // Looks through the fixed user's cart lines and returns the count of the first with this
        // goods id; a user without a cart, or a cart without that line, gives 0.
        for (FirstMore.Line l : server.firstMore.carts.getOrDefault("13800000001", new ArrayList<>()))
            if (l.gid.equals(gid))
                return l.cnt;
        return 0;
    }

    @Test
    public void enteringTheStoreListsOnlyThatStoresGoods() throws Exception {
        // Details of goods 403 show its store and freight; the store link then opens that store's
        // own list.
        CommunityDetailsActivity details = start(CommunityDetailsActivity.class, extras(CommunityDetailsActivity.class, "id", "403"));
        waitFor(() -> text(details, R.id.comygoods_text_shopName).equals("滨河社区服务站"));
        assertEquals("¥5.00", text(details, R.id.comygoods_text_freight));
        details.findViewById(R.id.comygoods_text_store).performClick();
        Intent toStore = shadowOf(details).getNextStartedActivity();

        // Expected: titled with the store's name and listing only its three goods, in this order.
        CommunityActivity store = start(CommunityActivity.class, toStore);
        assertEquals("滨河社区服务站", text(store, R.id.title_tvc));
        waitFor(() -> !titles(store, R.id.comy_recyclerView, R.id.item_comy_text_title).isEmpty());
        assertEquals(Arrays.asList("衣物干洗", "社区义诊 预约", "鲜肉包子"), titles(store, R.id.comy_recyclerView, R.id.item_comy_text_title));
    }

    @Test
    public void buyNowMakesAnUnpaidOrderAndOpensTheCashierAndTheShopMap() throws Exception {
        login();
        CommunityDetailsActivity details = start(CommunityDetailsActivity.class, extras(CommunityDetailsActivity.class, "id", "401"));
        waitFor(() -> text(details, R.id.comygoods_text_name).equals("社区食堂 营养午餐"));
        // Buy now opens the order screen for this single item.
        details.findViewById(R.id.comygoods_text_pay).performClick();
        Intent toOrder = shadowOf(details).getNextStartedActivity();

        CommunityOrderActivity order = start(CommunityOrderActivity.class, toOrder);
        waitFor(() -> text(order, R.id.comyOrder_text_name).equals("和平社区便民店"));
        assertEquals("¥15.00", text(order, R.id.comyOrder_text_total));
        // The address row opens the map with the store's latitude and address as string extras.
        order.findViewById(R.id.comyOrder_ads_ll).performClick();
        Intent toMap = shadowOf(order).getNextStartedActivity();
        assertEquals("30.6625", toMap.getStringExtra("latitude"));
        assertEquals("成都市武侯区天府大道100号", toMap.getStringExtra("address"));

        int before = server.firstMore.orders.size();
        order.findViewById(R.id.comyOrder_text_pay).performClick();
        // peek does not consume the recorded start, so the cashier Intent can still be taken
        // below; its appearance shows the order answer has come back.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // The order made by this tap, read at the old size's index.
        FirstMore.Order made = server.firstMore.orders.get(before);
        assertEquals("15.00", made.amount);
        assertFalse(made.paid);
        Intent toCashier = shadowOf(order).getNextStartedActivity();
        // The cashier is keyed by the new order's pay_sn.
        assertEquals(made.pay_sn, toCashier.getStringExtra("pay_sn"));

        ComyCashierActivity cashier = start(ComyCashierActivity.class, toCashier);
        assertEquals("¥15.00", text(cashier, R.id.cashier_text_price));
        cashier.findViewById(R.id.cashier_btn_pay).performClick();
        // The payment app is absent under the test, so paying only shows a toast and the order
        // stays unpaid.
        waitFor(() -> "未安装微信，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(made.paid);
    }

    @Test
    public void checkingOutTheCommunityCartOrdersItsCountsAndEmptiesIt() throws Exception {
        login();
        // Replaces the user's community cart with counts 2 and 3 of two goods; the order screen
        // gets their ids comma-joined plus the int extra type 2.
        server.firstMore.carts.put("13800000001", new ArrayList<>(Arrays.asList(new FirstMore.Line("405", 2), new FirstMore.Line("407", 3))));
        CommunityOrderActivity order = start(CommunityOrderActivity.class,
                extras(CommunityOrderActivity.class, "id", "405,407").putExtra("type", 2));
        waitFor(() -> text(order, R.id.comyOrder_text_total).equals("¥30.00"));
        int before = server.firstMore.orders.size();
        order.findViewById(R.id.comyOrder_text_pay).performClick();
        waitFor(() -> server.firstMore.orders.size() == before + 1);
        assertEquals("30.00", server.firstMore.orders.get(before).amount);
        // Checking out both lines must remove them, so their counts add up to 0.
        assertEquals(0, cartCount("405") + cartCount("407"));
        // and Mine's service orders list it, unpaid
        ServiseMyActivity mine = start(ServiseMyActivity.class, new Intent());
        waitFor(() -> FirstTest.shows(FirstTest.root(mine), "社区食堂 老人套餐") && FirstTest.shows(FirstTest.root(mine), "待支付"));
    }

    /** A finger's tap: down and up on the view, then the main thread runs (a disabled view takes none). */
    static void touch(View v) {
        // Sends a down and an up at (1, 1), 50ms apart, then runs the main looper. performClick
        // calls the listener even on a disabled view; this lets the view's enabled state and touch
        // handling decide whether a click happens.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingPayTwiceMakesOneCommunityOrder() throws Exception {
        login();
        server.firstMore.carts.put("13800000001", new ArrayList<>(Arrays.asList(new FirstMore.Line("405", 2), new FirstMore.Line("407", 3))));
        CommunityOrderActivity order = start(CommunityOrderActivity.class,
                extras(CommunityOrderActivity.class, "id", "405,407").putExtra("type", 2));
        waitFor(() -> text(order, R.id.comyOrder_text_total).equals("¥30.00"));
        int before = server.firstMore.orders.size();
        // a slow network: the order's answer comes only after the second tap
        StubServer.Handler orders = server.route("/mobile/order?a=goods");
        CountDownLatch answer = new CountDownLatch(1);
        // The replacement holds each order request on the latch, for at most 5 seconds, before
        // passing it to the saved handler, so both taps land while the first request is pending.
        server.on("/mobile/order?a=goods", r -> {
            answer.await(5, TimeUnit.SECONDS);
            return orders.handle(r);
        });
        try {
            View pay = order.findViewById(R.id.comyOrder_text_pay);
            touch(pay);
            touch(pay);
            // The latch is released only after both taps, so the first answer cannot arrive
            // between them.
            answer.countDown();
            // Waits for the cashier start, then for every call to finish, so a second request, if
            // one was sent, is counted too.
            waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
            httpSettled();
        } finally {
            // Put back in finally so later tests get the undelayed route even when an assertion
            // fails.
            server.on("/mobile/order?a=goods", orders);
        }
        assertEquals(before + 1, server.firstMore.orders.size());
    }

    /** The cart's total for three ticked community lines is their price at their counts. */
    @Test
    public void tickedCommunityLinesShowTheirTotalInTheCart() throws Exception {
        login();
        // The shop cart is emptied so only the seeded community lines are listed.
        server.shop.cart("13800000001").clear();
        server.firstMore.carts.put("13800000001", new ArrayList<>(Arrays.asList(
                new FirstMore.Line("405", 2), new FirstMore.Line("407", 3), new FirstMore.Line("406", 1))));
        ShopCartExActivity cart = start(ShopCartExActivity.class, new Intent());
        View root = cart.getWindow().getDecorView();
        // A named row appearing shows the cart answer has been drawn.
        waitFor(() -> ShopTest.find(root, "鲜肉包子") != null);
        // Each named line is ticked through the check area in its row, with httpSettled after each
        // so the answer and the click guard settle before the next tick; the three ticked lines
        // total ¥48.00.
        for (String name : new String[]{"社区食堂 老人套餐", "鲜肉包子", "社区食堂 单点红烧肉"}) {
            ((View) ShopTest.cartLine(root, name).getParent()).findViewById(R.id.item_child_checkimagell).performClick();
            httpSettled();
        }
        assertEquals("¥48.00", text(cart, R.id.sce_text_price));
    }

    /** An edit-mode delete of a ticked community line takes it out of the cart. */
    @Test
    public void editModeDeletesATickedCommunityLine() throws Exception {
        login();
        server.shop.cart("13800000001").clear();
        server.firstMore.carts.put("13800000001", new ArrayList<>(Arrays.asList(
                new FirstMore.Line("405", 2), new FirstMore.Line("407", 3))));
        ShopCartExActivity cart = start(ShopCartExActivity.class, new Intent());
        View root = cart.getWindow().getDecorView();
        waitFor(() -> ShopTest.find(root, "鲜肉包子") != null);
        // The right title entry switches the cart to edit mode, one line is ticked, the bottom
        // button deletes, and the confirmation's positive button is pressed.
        ShopTest.click(cart.findViewById(R.id.title_tvr));
        ShopTest.click(((View) ShopTest.cartLine(root, "鲜肉包子").getParent()).findViewById(R.id.item_child_checkimagell));
        ShopTest.click(cart.findViewById(R.id.sce_btn));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShopTest.find(root, "鲜肉包子") == null);
        // Only goods 405 is left in the server's cart.
        assertEquals("405", server.firstMore.carts.get("13800000001").get(0).gid);
        assertEquals(1, server.firstMore.carts.get("13800000001").size());
    }

    // ---- 3. group buying ----

    /** Opens the group-buy item of the list's first row and returns its goods page once loaded. */
    static GroupBookDatilActivity openFirstGroupItem() throws Exception {
        // The group-buy list gets a name extra and is awaited until three rows show.
        GroupBookingActivity list = start(GroupBookingActivity.class, extras(GroupBookingActivity.class, "name", "拼团"));
        waitFor(() -> titles(list, R.id.gropu_book_recycle, R.id.groupbook_item_name).size() == 3);
        ((View) laidOut(list, R.id.gropu_book_recycle).findViewById(R.id.groupbook_item_name).getParent().getParent()).performClick();
        // The click above goes to the name view's grandparent; the recorded start must carry item
        // id "1".
        Intent toItem = shadowOf(list).getNextStartedActivity();
        assertEquals("1", toItem.getStringExtra("id"));
        GroupBookDatilActivity item = start(GroupBookDatilActivity.class, toItem);
        // The name view may not exist yet when the screen is created, so the null check comes
        // before reading it.
        waitFor(() -> item.findViewById(R.id.fragment_groupbook_name) != null
                && text(item, R.id.fragment_groupbook_name).equals("家用智能体脂秤"));
        return item;
    }

    @Test
    public void groupItemShowsItsTabsPricesAndOpenGroups() throws Exception {
        GroupBookDatilActivity item = openFirstGroupItem();
        // Three tabs, a group size of 3, a count line, and two open groups listed by member name.
        assertEquals(3, ((TabLayout) item.findViewById(R.id.gdt_tab)).getTabCount());
        assertEquals("3", text(item, R.id.fragment_groupbook_pepro));
        assertEquals("3人在拼团", text(item, R.id.fragment_groupbook_common));
        assertEquals(Arrays.asList("李华", "王老师"), titles(item, R.id.fragment_groupbook_recucleview, R.id.groupitem_shop_name));

        item.findViewById(R.id.fragment_groupbook_shop).performClick();
        // The shop link passes store id "11".
        assertEquals("11", shadowOf(item).getNextStartedActivity().getStringExtra("store_id"));
    }

    @Test
    public void startingAGroupMakesAnUnpaidOrderAtTheGroupPriceAndANewGroup() throws Exception {
        login();
        GroupBookDatilActivity item = openFirstGroupItem();
        // Buying alone opens the ordinary order screen at 129.00; the looper then runs so the next
        // click is not dropped by the click guard.
        item.findViewById(R.id.fragment_groupbook_addShopCart).performClick();
        Intent alone = shadowOf(item).getNextStartedActivity();
        assertEquals(SubmitOrderExActivity.class.getName(), alone.getComponent().getClassName());
        assertEquals("129.00", alone.getStringExtra("total_fee"));
        shadowOf(Looper.getMainLooper()).idle();

        item.findViewById(R.id.fragment_groupbook_pay).performClick();
        GroupOrderExActivity order = start(GroupOrderExActivity.class, shadowOf(item).getNextStartedActivity());
        // At the group price the order screen shows a total ending in 109.00 and the default
        // address once loaded.
        waitFor(() -> text(order, R.id.submit_order_ex_text_total).endsWith("109.00"));
        waitFor(() -> text(order, R.id.submit_order_ex_text_name).equals("张小明"));
        order.findViewById(R.id.submit_order_ex_address_ll).performClick();
        assertEquals(ShopAddressActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());

        int groups = server.firstMore.groups.size();
        // Pay creates the order and then starts the cashier, whose start shows the answer came
        // back.
        order.findViewById(R.id.submit_order_ex_text_pay).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent toCashier = shadowOf(order).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), toCashier.getComponent().getClassName());
        assertEquals("109.00", toCashier.getStringExtra("total_fee"));
        // The last order on the server must be stored unpaid with amount 99.00 while the cashier
        // got 109.00, and one new group must exist whose only member is this user.
        FirstMore.Order made = server.firstMore.orders.get(server.firstMore.orders.size() - 1);
        assertEquals("99.00", made.amount);
        assertFalse(made.paid);
        assertEquals(groups + 1, server.firstMore.groups.size());
        assertEquals(Arrays.asList("13800000001"), server.firstMore.group(made.order_id).members);
        // and Mine's group orders list it, unpaid
        MineGroupShopActivity mine = start(MineGroupShopActivity.class, new Intent());
        waitFor(() -> FirstTest.shows(FirstTest.root(mine), "家用智能体脂秤") && FirstTest.shows(FirstTest.root(mine), "待支付"));
    }

    /** Leaving the address picker without picking keeps the loaded default address marked as the default. */
    @Test
    public void cancellingTheAddressPickerKeepsTheDefaultMark() throws Exception {
        // Same path to the group order screen as above; the default mark is visible once the
        // default address has loaded.
        login();
        GroupBookDatilActivity item = openFirstGroupItem();
        item.findViewById(R.id.fragment_groupbook_pay).performClick();
        GroupOrderExActivity order = start(GroupOrderExActivity.class, shadowOf(item).getNextStartedActivity());
        waitFor(() -> text(order, R.id.submit_order_ex_text_name).equals("张小明"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.submit_order_ex_text_this).getVisibility());
        order.findViewById(R.id.submit_order_ex_address_ll).performClick();
        // The address picker returns RESULT_CANCELED with no address, which must change neither
        // the name nor the mark.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
        assertEquals("张小明", text(order, R.id.submit_order_ex_text_name));
        assertEquals(View.VISIBLE, order.findViewById(R.id.submit_order_ex_text_this).getVisibility());
    }

    @Test
    public void joiningAnOpenGroupAddsTheUserAndThenOffersTheirGroupOrders() throws Exception {
        login();
        // Group 9002 still lacks two members; its join button starts the group order screen with
        // that order id.
        MyGroupBookActivity group = start(MyGroupBookActivity.class, extras(MyGroupBookActivity.class, "order_id", "9002"));
        waitFor(() -> text(group, R.id.mygroupbook_shopjie).equals("还差2人成团"));
        group.findViewById(R.id.mygroupbook_yijian).performClick();
        waitFor(() -> shadowOf(group).peekNextStartedActivity() != null);
        Intent toOrder = shadowOf(group).getNextStartedActivity();
        assertEquals("9002", toOrder.getStringExtra("order_id"));

        GroupOrderExActivity order = start(GroupOrderExActivity.class, toOrder);
        waitFor(() -> text(order, R.id.submit_order_ex_text_name).equals("张小明") && text(order, R.id.submit_order_ex_text_total).endsWith("109.00"));
        order.findViewById(R.id.submit_order_ex_text_pay).performClick();
        // Paying must add the user to that group on the server.
        waitFor(() -> server.firstMore.group("9002").members.contains("13800000001"));

        // Reopened after joining, the button reads as payment confirmation, one member is missing,
        // and the button now opens the user's group orders.
        MyGroupBookActivity again = start(MyGroupBookActivity.class, extras(MyGroupBookActivity.class, "order_id", "9002"));
        waitFor(() -> text(again, R.id.mygroupbook_yijian).equals("确认支付"));
        assertEquals("还差1人成团", text(again, R.id.mygroupbook_shopjie));
        again.findViewById(R.id.mygroupbook_yijian).performClick();
        assertEquals(MineGroupShopActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void aPostIsLikedOnceAndAFullGroupCannotBeJoined() throws Exception {
        login();
        // Post 3 starts with no likes; one like raises the count to 1 and leaves the like control
        // unclickable.
        BuyItemDetailsActivity post = start(BuyItemDetailsActivity.class, extras(BuyItemDetailsActivity.class, "id", "3"));
        waitFor(() -> text(post, R.id.buy_text_good_num).equals("0"));
        post.findViewById(R.id.buy_text_good).performClick();
        waitFor(() -> text(post, R.id.buy_text_good_num).equals("1"));
        assertFalse(post.findViewById(R.id.buy_text_good).isClickable());
        // A fresh screen shows the stored like; clicking there must not add a second entry to the
        // server's like list, read at index 2 for post id 3.
        BuyItemDetailsActivity again = start(BuyItemDetailsActivity.class, extras(BuyItemDetailsActivity.class, "id", "3"));
        waitFor(() -> text(again, R.id.buy_text_good_num).equals("1"));
        again.findViewById(R.id.buy_text_good).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.firstMore.posts.get(2).fabulous.size());

        // Group 9004 lacks no members, so its join button is disabled.
        MyGroupBookActivity full = start(MyGroupBookActivity.class, extras(MyGroupBookActivity.class, "order_id", "9004"));
        waitFor(() -> text(full, R.id.mygroupbook_shopjie).equals("还差0人成团"));
        assertFalse(full.findViewById(R.id.mygroupbook_yijian).isEnabled());
    }

    // ---- 4. nearby stores ----

    @Test
    public void nearbyStoresSortByDistanceFilterByClassAndShowOnTheMap() throws Exception {
        // Four stores are expected, nearest first by default.
        AroundShopActivity around = start(AroundShopActivity.class, extras(AroundShopActivity.class, "name", "附近场所"));
        waitFor(() -> titles(around, R.id.aas_recyclerView, R.id.item_asa_text_title).size() == 4);
        assertEquals("百姓大药房（天府店）", titles(around, R.id.aas_recyclerView, R.id.item_asa_text_title).get(0));

        // Each filter opens a popup window; popupRow picks a row from the latest one.
        around.findViewById(R.id.aas_text_sort).performClick();
        popupRow(1).performClick(); // 距离由远及近
        waitFor(() -> titles(around, R.id.aas_recyclerView, R.id.item_asa_text_title).get(0).equals("夕阳红养老院"));

        // The first class row keeps two stores.
        around.findViewById(R.id.aas_text_type).performClick();
        popupRow(0).performClick(); // 药店
        waitFor(() -> titles(around, R.id.aas_recyclerView, R.id.item_asa_text_title).size() == 2);

        // The left title entry opens the map for the filtered stores; two overlays are expected,
        // one per store.
        around.findViewById(R.id.title_tvl_y).performClick();
        ShopsMapActivity map = start(ShopsMapActivity.class, shadowOf(around).getNextStartedActivity());
        MapView mapView = map.findViewById(R.id.shopsmap_mapView);
        assertEquals(2, mapView.getMap().getOverlays().size());
        ArrayList<View> marker = new ArrayList<>();
        // Markers are found by content description; clicking one shows a dialog with that store's
        // name.
        mapView.findViewsWithText(marker, "康泰药店", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        marker.get(0).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("康泰药店", ((TextView) shown.findViewById(R.id.amap_dialog_text_name)).getText().toString());
    }

    /** A sort picked after the first list failed shows the stores in that order. */
    @Test
    public void aSortPickedAfterTheFirstStoreListFailedShowsTheStores() throws Exception {
        // The store route is swapped for an empty 503 reply, so the screen's first list load
        // fails.
        StubServer.Handler stores = server.route("/mobile/store?a=aroundstore");
        server.on("/mobile/store?a=aroundstore", r -> new StubServer.Reply(503, "text/plain; charset=utf-8", new byte[0]));
        try {
            AroundShopActivity around = start(AroundShopActivity.class, extras(AroundShopActivity.class, "name", "附近场所"));
            // httpSettled lets the failing call finish and be handled before the real route is put
            // back.
            httpSettled();
            server.on("/mobile/store?a=aroundstore", stores);
            around.findViewById(R.id.aas_text_sort).performClick();
            popupRow(1).performClick(); // 距离由远及近
            // The sort picked afterwards must load all four stores, farthest first.
            waitFor(() -> titles(around, R.id.aas_recyclerView, R.id.item_asa_text_title).size() == 4);
            assertEquals("夕阳红养老院", titles(around, R.id.aas_recyclerView, R.id.item_asa_text_title).get(0));
        } finally {
            // Restoring again in finally covers an exception thrown before the route was put back
            // above.
            server.on("/mobile/store?a=aroundstore", stores);
        }
    }

    /** The row at pos of the popup window shown last. */
    static View popupRow(int pos) {
        // Robolectric keeps the latest PopupWindow shown; its list is measured and laid out at
        // 1080x1920 so its rows exist, and pos counts from 0 among them.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = content.findViewById(R.id.popwin_recycleView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(pos).findViewById(R.id.item_first_pop_text);
    }

    @Test
    public void aStoresDetailsShowItsHoursAndPhone() throws Exception {
        // Opened with id and name extras; the wait ends once the phone number has loaded.
        AroundStoreDetailsActivity store = start(AroundStoreDetailsActivity.class,
                extras(AroundStoreDetailsActivity.class, "id", "502", "name", "仁心社区诊所"));
        waitFor(() -> !text(store, R.id.aad_text_tel).isEmpty());
        assertEquals("028-85550002", text(store, R.id.aad_text_tel));
        // Compared after trim(), so whitespace around the description does not matter.
        assertEquals("全科门诊，慢病随访。", text(store, R.id.aad_text_des).trim());
        store.findViewById(R.id.aad_addressll).performClick();
        // The address row opens the map with the store's latitude as a string extra.
        assertEquals("30.6500", shadowOf(store).getNextStartedActivity().getStringExtra("latitude"));
    }
}
