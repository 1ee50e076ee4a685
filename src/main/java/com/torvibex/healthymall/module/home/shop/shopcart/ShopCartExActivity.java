/*
 * Shows one shopping cart that merges two backends, the mall cart and the community cart, as an
 * expandable list of store groups with their goods. Users can select goods, change quantities,
 * delete goods and check out. initData fetches the mall cart, then either appends community groups
 * through procesData and httpComyCart, or loads only the community cart through httpComyCartEx;
 * community groups and goods are tagged with type 1 so later handlers send their requests to the
 * community endpoints. Each selection, quantity or delete change updates flags and the item count
 * from the shared mDataEntity list, then goodsAmount asks each backend to price its selected goods
 * and setShowData shows the sum. Batch deletes post an Events with code 3 on RxBus, which this
 * activity's own subscription turns into a full reload through httpComyCartRefresh and
 * procesRefreshData. Checkout refuses a selection that mixes mall and community goods.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.bean.CommonBean;
import com.torvibex.healthymall.helper.Events;
import com.torvibex.healthymall.helper.RxBus;
import com.torvibex.healthymall.helper.TransformUtils;
import com.torvibex.healthymall.module.home.first.community.CommunityActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityDetailsActivity;
import com.torvibex.healthymall.module.home.first.community.CommunityOrderActivity;
import com.torvibex.healthymall.module.home.shop.activity.GoodsDetailsActivity;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.StateButton;
import com.torvibex.healthymall.widget.dialog.PictureDialog;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mylhyl.circledialog.CircleDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class ShopCartExActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl_l)
    LinearLayout mTitleTvlL;
    @BindView(R.id.title_tvc)
    TextView mTitleTvC;
    /**
     * Left title text view; initTitle gives it the back icon as its background, and taps on its
     * container close the screen.
     */
    @BindView(R.id.title_tvl)
    TextView mIBtnBlack;
    /**
     * Right title text that toggles between checkout and delete mode through setState; it is
     * hidden whenever the cart turns out empty.
     */
    @BindView(R.id.title_tvr)
    TextView mTextState;
    @BindView(R.id.sce_expandableListView)
    ExpandableListView mExpandableListView;
    /**
     * Select-all checkbox drawn as a background image; every handler that changes isAllSelect
     * swaps this image between mCheckSel and mCheckDef in the same step.
     */
    @BindView(R.id.sce_image_all)
    ImageView mImageAll;
    @BindView(R.id.sce_selectAll)
    LinearLayout mSelectAll;
    @BindView(R.id.sce_text_price)
    TextView mTextPrice;
    @BindView(R.id.sce_text_num)
    TextView mTextNum;
    @BindView(R.id.sce_btn)
    Button mBtn;
    /**
     * The list and bottom bar; hidden together with mTextState when the cart is empty, while
     * mLayoutEmpty is shown instead.
     */
    @BindView(R.id.sce_layout_data)
    LinearLayout mLayoutData;
    @BindView(R.id.sce_sbtn_empty)
    StateButton mSbtnEmpty;
    /**
     * Empty-cart layout; its button is wired to finish the activity at the moment the layout is
     * shown.
     */
    @BindView(R.id.sce_layout_empty)
    LinearLayout mLayoutEmpty;
    /**
     * Status view covering loading, content, error, empty and no-network states of the initial
     * load; its retry button calls initData again.
     */
    @BindView(R.id.shop_cart_ex_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    @BindDrawable(R.drawable.icon_new_check_sel)
    Drawable mCheckSel;
    @BindDrawable(R.drawable.icon_new_check_def)
    Drawable mCheckDef;

    /**
     * Edit-mode flag as left by setState: true means the title shows the done label, the bottom
     * button reads delete and the price is hidden, so setPayOrDel(isState) deletes; false means
     * checkout mode. setState both reads this flag and flips it, so it must only be changed
     * together with the labels.
     */
    private boolean isState;
    /**
     * Mirrors the select-all checkbox image. Handlers set it together with mImageAll, and
     * setSelectAll reads it to decide whether a tap clears or selects everything.
     */
    private boolean isAllSelect;

    private final String TITLE_EDIT = "编辑";
    private final String TITLE_FINISH = "完成";
    /**
     * Bottom button labels. setState swaps BTN_PAY and BTN_DEL, and the label shown tells which
     * branch setPayOrDel will take on the next tap.
     */
    private final String BTN_PAY = "结算";
    private final String BTN_DEL = "删除";

    /**
     * Created in procesData over mDataEntity. The RxBus refresh and setPayOrDel treat a null
     * adapter as a cart that has not finished loading and do nothing.
     */
    private ExpandableListAdapter mAdapter;
    /**
     * The merged cart: mall store groups first, community groups appended after them. Group and
     * child positions passed by the adapter index into this list, and every handler mutates it in
     * place before notifying the adapter. initData and httpComyCartEx reassign it, while
     * procesRefreshData only replaces its contents.
     */
    private List<ShopCartExBean.DataEntity> mDataEntity;
    /**
     * Selected mall goods with gid, count and spec ids, sent by goodsAmount to price the mall
     * part; rebuilt on each call.
     */
    private List<GoodsAmount.GoodsEntity> mGoodsAmountList;
    /**
     * Mall store groups holding at least one selected goods, rebuilt by setPayOrDel for checkout.
     * Whole groups are added, unselected goods included.
     */
    private List<ShopCartExBean.DataEntity> mStoreList;
    /**
     * Selected mall goods gathered by setPayOrDel in delete mode for the batch mall delete
     * request.
     */
    private List<ShopCartExBean.DataEntity.DatEntity> mGoodsList;

    /**
     * Local sum of price times count over selected goods, kept as a float. Only the reset paths
     * and the store checkbox handler write it to the price label; otherwise the label comes from
     * the server totals in setShowData. Mall checkout uses it when mAmount is empty.
     */
    private float mTickedTotal = 0;
    /**
     * At least one integer digit and exactly two decimals: 0 gives "0.00" and 37.5 gives "37.50";
     * extra decimals are rounded with DecimalFormat's default half-even mode.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Fresh list built for each RxBus refresh. The mall groups land here first,
     * httpComyCartRefresh appends community groups, and procesRefreshData then copies everything
     * into mDataEntity.
     */
    private List<ShopCartExBean.DataEntity> mRefreshDataEntity;
    /**
     * Community groups from the latest community list response, tagged with type 1 before they are
     * appended or shown.
     */
    private List<ShopCartExBean.DataEntity> mComyDataEntity;
    /**
     * Selected community goods gathered by setPayOrDel in delete mode for the batch community
     * delete request.
     */
    private List<ShopCartExBean.DataEntity.DatEntity> mComyGoodsList;
    /**
     * Selected community goods with gid and count only, no spec ids, sent by goodsAmount to price
     * the community part.
     */
    private List<GoodsAmount.GoodsEntity> mComyGoodsAmountList;

    //地理位置
    private MyApplication appCtx;
    /**
     * Query suffix with the device longitude and latitude, appended to every community cart list
     * request. It is built once in initTitle from the values the application holds at that moment.
     */
    private String lnglat;

    /**
     * Community store groups holding at least one selected goods, rebuilt by setPayOrDel; their
     * ids go to the community order screen.
     */
    private List<ShopCartExBean.DataEntity> mComyStoreList;
    /**
     * Last formatted total shown in the price label, written by setShowData and by the store
     * checkbox handler. Mall checkout passes it as total_fee.
     */
    private String mAmount;
    /**
     * Bus subscription opened in initEvent and kept so onDestroy can end it.
     */
    private Subscription mRxSubscription;

    protected PictureDialog compressDialog;//加载中dialog
    /**
     * Dismisses any dialog still tracked before showing a new one, so only the newest loading
     * dialog is referenced. When two requests overlap, whichever finishes first closes that newest
     * dialog, and the later finish finds nothing to dismiss.
     */
    protected void showCompressDialog() {
        dismissCompressDialog();
        compressDialog = new PictureDialog(this);
        compressDialog.show();
    }
    /**
     * Does nothing when no dialog is showing. Any exception thrown while dismissing is printed
     * instead of reaching the network callback that called this method.
     */
    protected void dismissCompressDialog() {
        try {
            if (compressDialog != null && compressDialog.isShowing()) {
                compressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shop_cart_ex;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvC.setText("购物车");
        mIBtnBlack.setBackground(titleLeft);
        mTextState.setText("编辑");
        //地理位置
        appCtx = MyApplication.getContext();
        // The coordinates are concatenated as their string forms; for longitude 116.4 and latitude
        // 39.9 this yields "&app_lng=116.4&app_lat=39.9".
        lnglat = "&app_lng=" + appCtx.getLongitude() + "&app_lat=" + appCtx.getLatitude();
    }

    @Override
    public void initView() {

        // Removes the default group arrow. Groups are expanded in code after each load, and the
        // group click listener below keeps them from collapsing, so children stay visible.
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true; //消费点击，分组不收起
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ending the subscription before super.onDestroy stops later code-3 events from starting
        // requests that would update views of a destroyed activity.
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void initEvent() {

        initData();

        // Events pass through TransformUtils.defaultSchedulers before reaching the callback. Only
        // Events with code 3, which this class sends after a successful batch delete, trigger a
        // reload.
        mRxSubscription = RxBus.getInstance().toObserverable()
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof Events) {
                            if (((Events) o).code == 3) {
                                // A null adapter means the first load never reached procesData, so
                                // there is no list to refresh and the event is ignored.
                                if (mAdapter != null) {
                                    LogUtils.logGGQ("刷新购物车 ");
                                    OkGo.<String>get("http://www.mall.example/mobile/mall?a=cartlist&v=1.0")
                                            .tag(this)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    // Each refresh starts from a new empty list, so
                                                    // community groups can be appended without touching
                                                    // the data still on screen until procesRefreshData
                                                    // swaps it in.
                                                    mRefreshDataEntity = new ArrayList<>();
                                                    String body = response.body();
                                                    if (!StringUtils.isEmpty(body)) {
                                                        ShopCartExBean mShopCartBean = JSON.parseObject(body, ShopCartExBean.class);
                                                        String status = mShopCartBean.getStatus();
                                                        // Every parsed outcome still continues to the
                                                        // community request: an error status, null data, an
                                                        // empty list or a filled list. A failed mall part
                                                        // therefore does not block refreshing community
                                                        // goods; only an empty body stops here.
                                                        if (StringUtils.equals(status, "0")) {
                                                            List<ShopCartExBean.DataEntity> mDataEntity = mShopCartBean.getData();
                                                            if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                                                if (mDataEntity.size() != 0) {
                                                                    mRefreshDataEntity.addAll(mDataEntity);
                                                                    //调用社区便利接口
                                                                    httpComyCartRefresh(mRefreshDataEntity);
                                                                } else {
                                                                    httpComyCartRefresh(mRefreshDataEntity);
                                                                }
                                                            } else {
                                                                httpComyCartRefresh(mRefreshDataEntity);
                                                            }
                                                        } else {
                                                            httpComyCartRefresh(mRefreshDataEntity);
                                                        }
                                                    } else {
                                                        // An empty body ends the refresh with a toast,
                                                        // leaving the current list and selection on screen.
                                                        ToastUtils.showShort(R.string.http_data_error);
                                                    }
                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    super.onError(response);
                                                    ToastUtils.showShort(R.string.http_error);
                                                }
                                            });

                                }
                            }
                        }
                    }
                });

        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    //刷新
    private void procesRefreshData(List<ShopCartExBean.DataEntity> mReData) {
        // Setting isState to true makes setState(true) below return the screen to checkout mode
        // and flip isState back to false. Selection flags are reset and both labels show zero
        // until the user selects again.
        isState = true;
        isAllSelect = false;
        mImageAll.setBackground(mCheckDef);
        mTickedTotal = 0;
        int mNum = 0;
        String mPrice = df.format(mTickedTotal);
        LogUtils.logGGQ("计算过的价格：" + mPrice);
        LogUtils.logGGQ("计算过的数量：" + mNum);
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
        mTextNum.setText("(" + mNum + "件)");

        setState(isState);

        // Clears and refills the same list object that procesData handed to the adapter, so a
        // notify is enough and no new adapter is built. Groups are not re-expanded here.
        mDataEntity.clear();
        mDataEntity.addAll(mReData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Resets mode and selection flags and zeroes both labels, then fetches the mall cart. isState
     * is set to false without calling setState, so the mode labels keep whatever text they already
     * show.
     */
    private void initData() {
        isState = false;
        isAllSelect = false;
        mTickedTotal = 0;
        int mNum = 0;
        String mPrice = df.format(mTickedTotal);
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
        mTextNum.setText("(" + mNum + "件)");

        // The status view shows loading until a response arrives. A body switches it to content
        // before parsing, an empty body to error, and a transport failure to the no-network view.
        mMultipleStatusView.showLoading();
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=cartlist&v=1.0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("购物车列表：" + body);
                            mMultipleStatusView.showContent();
                            try {
                                ShopCartExBean mShopCartBean = JSON.parseObject(body, ShopCartExBean.class);
                                String status = mShopCartBean.getStatus();
                                // Status "0" with at least one mall group goes to
                                // procesData(true), which builds the adapter and then appends
                                // community groups. Any other outcome (error status, null data,
                                // empty list) loads only the community cart through
                                // httpComyCartEx, which replaces mDataEntity.
                                if (StringUtils.equals(status, "0")) {
                                    mDataEntity = mShopCartBean.getData();
                                    if (mDataEntity != null && !StringUtils.isEmpty(mDataEntity.toString())) {
                                        if (mDataEntity.size() != 0) {
                                            procesData(true);
                                        } else {
                                            httpComyCartEx();
                                        }
                                    } else {
                                        httpComyCartEx();
                                    }
                                } else {
                                    httpComyCartEx();
                                }


                            } catch (Exception e) {
                                // Parse or processing exceptions are only logged; the status view
                                // has already switched to content and stays there.
                                LogUtils.logGGQ("购物车列表 Exception");
                            }

                        } else {
                            // An empty body shows the error state with a toast; the retry button
                            // restarts initData.
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures show the no-network state; retry also calls initData.
                        mMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }

    /**
     * Builds a new adapter over mDataEntity, expands every group and installs the item callbacks.
     * mSuccess is true when mDataEntity holds mall groups, and httpComyCart then appends community
     * groups. httpComyCartEx passes false because its list already is the community cart.
     */
    private void procesData(boolean mSuccess) {
        mAdapter = new ExpandableListAdapter(ShopCartExActivity.this, mDataEntity);
        mExpandableListView.setAdapter(mAdapter);
        if (mDataEntity.size() > 0) {
            for (int i = 0; i < mDataEntity.size(); i++) {
                mExpandableListView.expandGroup(i);
            }
        }

        // The callbacks below receive positions into mDataEntity and work on that list in place.
        // They recompute derived state themselves (store flags, select-all, item count) instead of
        // reading it back from the adapter.
        mAdapter.setOnItemClickLitener(new ExpandableListAdapter.OnItemClickLitener() {
            // Opens the detail screen matching the goods type: type 0 mall goods get goods_id and
            // goods_type 0, type 1 community goods get id. Other types do nothing.
            @Override
            public void onItemGoodsClick(int type, String gid) {

                if (type == 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("goods_id", gid);
                    mBundle.putInt("goods_type", 0);
                    ActivityUtils.startActivity(ShopCartExActivity.this, GoodsDetailsActivity.class, mBundle);
                } else if (1 == type) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("id", gid);
                    ActivityUtils.startActivity(ShopCartExActivity.this, CommunityDetailsActivity.class, mBundle);
                }

            }

            // Asks for confirmation, then deletes one goods on the backend chosen by its type.
            // Only after the server answers with status "0" is the goods removed locally and all
            // derived state recomputed. groupPosition and childPosition are the ones captured at
            // the long press.
            @Override
            public void onItemLongGoodsClick(int groupPosition, int childPosition, String gid, String spec_ids) {
                LogUtils.logGGQ("长按删除该商品");
                new CircleDialog.Builder(ShopCartExActivity.this)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setTitle("提示:")
                        .setText("确定删除这件商品吗？")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a network connection, or with an empty gid, the
                                // confirmation closes without any request or message.
                                if (NetworkUtils.isConnected()) {
                                    if (!StringUtils.isEmpty(gid)) {
                                        // Community goods (type 1) are deleted by gid alone; every
                                        // other type goes to the mall endpoint with gid and
                                        // spec_ids.
                                        if (1 == mDataEntity.get(groupPosition).getDat().get(childPosition).getType()) {
                                            //便利
                                            Map<String, String> params = new HashMap<>();
                                            params.put("gid", gid);
                                            JSONObject jsonObject = new JSONObject(params);
                                            OkGo.<String>post("http://community.mall.example/mobile/cart?a=delcart")
                                                    .tag(this)
                                                    .upJson(jsonObject)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(Response<String> response) {
                                                            String body = response.body();
                                                            if (!StringUtils.isEmpty(body)) {
                                                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                                                String status = mCommonBean.getStatus();
                                                                if (StringUtils.equals("0", status)) {

                                                                    // The child is removed first; if that empties its
                                                                    // group, the group itself is removed so no store
                                                                    // header is left without goods.
                                                                    mDataEntity.get(groupPosition).getDat().remove(childPosition);
                                                                    if (mDataEntity.get(groupPosition).getDat().size() == 0) {
                                                                        mDataEntity.remove(mDataEntity.get(groupPosition));
                                                                    }

                                                                    // Recomputes every store flag. Here isStoreSelect
                                                                    // means an unselected goods was found: a group with
                                                                    // goods selected [true, false] sets it at j = 1 and
                                                                    // the store is unchecked, while [true, true] leaves
                                                                    // it false and the store becomes checked.
                                                                    for (int i = 0; i < mDataEntity.size(); i++) {
                                                                        boolean isStoreSelect = false;
                                                                        for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                                                            if (!mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                                                                                isStoreSelect = true;
                                                                                break;
                                                                            }
                                                                        }
                                                                        if (isStoreSelect) {
                                                                            mDataEntity.get(i).setStoreSelect(false);
                                                                        } else {
                                                                            mDataEntity.get(i).setStoreSelect(true);
                                                                        }
                                                                    }

                                                                    // isSelectAll likewise means some store is
                                                                    // unchecked. If every remaining store is checked, or
                                                                    // no store remains at all, the loop never sets it
                                                                    // and the select-all box is checked.
                                                                    boolean isSelectAll = false;
                                                                    for (int i = 0; i < mDataEntity.size(); i++) {
                                                                        if (!mDataEntity.get(i).isStoreSelect()) {
                                                                            isSelectAll = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                    if (isSelectAll) {
                                                                        mImageAll.setBackground(mCheckDef);
                                                                        isAllSelect = false;
                                                                    } else {
                                                                        mImageAll.setBackground(mCheckSel);
                                                                        isAllSelect = true;
                                                                    }
                                                                    // Rebuilds the item count from the selected goods.
                                                                    // Counts "2" at 10.00 and "1" at 5.50 give mNum 3
                                                                    // and mTickedTotal 25.5; only the count label is
                                                                    // written here, and the price label waits for
                                                                    // goodsAmount.
                                                                    mTickedTotal = 0;
                                                                    int mNum = 0;
                                                                    for (int i = 0; i < mDataEntity.size(); i++) {
                                                                        for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                                                            if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {

                                                                                LogUtils.logGGQ("删除：：" + mDataEntity.get(i).getDat().get(j).isGoodsSelect());

                                                                                String gprc = mDataEntity.get(i).getDat().get(j).getGprc();
                                                                                String cnt = mDataEntity.get(i).getDat().get(j).getCnt();
                                                                                float fGprc = Float.parseFloat(gprc);
                                                                                int iCut = Integer.valueOf(cnt);
                                                                                mNum += iCut;
                                                                                mTickedTotal += iCut * fGprc;
                                                                            }
                                                                        }
                                                                    }
                                                                    String mPrice = df.format(mTickedTotal);
                                                                    LogUtils.logGGQ("计算过的价格：" + mPrice);
                                                                    LogUtils.logGGQ("计算过的数量：" + mNum);
                                                                    mTextNum.setText("(" + mNum + "件)");

                                                                    // With the last group gone the screen switches to
                                                                    // the empty layout, whose button closes the
                                                                    // activity, and the edit toggle is hidden.
                                                                    if (mDataEntity.size() == 0) {
                                                                        mTextState.setVisibility(View.INVISIBLE);
                                                                        mLayoutData.setVisibility(View.GONE);
                                                                        mLayoutEmpty.setVisibility(View.VISIBLE);
                                                                        mSbtnEmpty.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                finish();
                                                                            }
                                                                        });
                                                                    }

                                                                    // goodsAmount reprices what remains selected on the
                                                                    // server; with an empty list it returns without
                                                                    // touching the price label.
                                                                    mAdapter.notifyDataSetChanged();
                                                                    goodsAmount();

                                                                } else {
                                                                    // A non-"0" status leaves the cart untouched and
                                                                    // shows the server's error text when it has one.
                                                                    String error = mCommonBean.getError();
                                                                    if (!StringUtils.isEmpty(error)) {
                                                                        ToastUtils.showShort(error);
                                                                    }
                                                                }
                                                            } else {
                                                                ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(Response<String> response) {
                                                            super.onError(response);
                                                            ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                                        }
                                                    });
                                        } else {
                                            //电商
                                            Map<String, String> params = new HashMap<>();
                                            // The mall branch repeats the community steps,
                                            // differing only in the endpoint and the extra
                                            // spec_ids parameter.
                                            params.put("gid", gid);
                                            params.put("spec_ids", spec_ids);
                                            JSONObject jsonObject = new JSONObject(params);
                                            OkGo.<String>post("http://www.mall.example/mobile/mall?a=delcart&v=1.0")
                                                    .tag(this)
                                                    .upJson(jsonObject)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(Response<String> response) {
                                                            String body = response.body();
                                                            if (!StringUtils.isEmpty(body)) {
                                                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                                                String status = mCommonBean.getStatus();
                                                                if (StringUtils.equals("0", status)) {

                                                                    // Same local removal, flag rebuild and recount as
                                                                    // the community branch, run once the mall server
                                                                    // answers "0".
                                                                    mDataEntity.get(groupPosition).getDat().remove(childPosition);
                                                                    if (mDataEntity.get(groupPosition).getDat().size() == 0) {
                                                                        mDataEntity.remove(mDataEntity.get(groupPosition));
                                                                    }

                                                                    for (int i = 0; i < mDataEntity.size(); i++) {
                                                                        boolean isStoreSelect = false;
                                                                        for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                                                            if (!mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                                                                                isStoreSelect = true;
                                                                                break;
                                                                            }
                                                                        }
                                                                        if (isStoreSelect) {
                                                                            mDataEntity.get(i).setStoreSelect(false);
                                                                        } else {
                                                                            mDataEntity.get(i).setStoreSelect(true);
                                                                        }
                                                                    }

                                                                    boolean isSelectAll = false;
                                                                    for (int i = 0; i < mDataEntity.size(); i++) {
                                                                        if (!mDataEntity.get(i).isStoreSelect()) {
                                                                            isSelectAll = true;
                                                                            break;
                                                                        }
                                                                    }
                                                                    if (isSelectAll) {
                                                                        mImageAll.setBackground(mCheckDef);
                                                                        isAllSelect = false;
                                                                    } else {
                                                                        mImageAll.setBackground(mCheckSel);
                                                                        isAllSelect = true;
                                                                    }
                                                                    mTickedTotal = 0;
                                                                    int mNum = 0;
                                                                    for (int i = 0; i < mDataEntity.size(); i++) {
                                                                        for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                                                            if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {

                                                                                LogUtils.logGGQ("删除：：" + mDataEntity.get(i).getDat().get(j).isGoodsSelect());

                                                                                String gprc = mDataEntity.get(i).getDat().get(j).getGprc();
                                                                                String cnt = mDataEntity.get(i).getDat().get(j).getCnt();
                                                                                float fGprc = Float.parseFloat(gprc);
                                                                                int iCut = Integer.valueOf(cnt);
                                                                                mNum += iCut;
                                                                                mTickedTotal += iCut * fGprc;
                                                                            }
                                                                        }
                                                                    }
                                                                    String mPrice = df.format(mTickedTotal);
                                                                    LogUtils.logGGQ("计算过的价格：" + mPrice);
                                                                    LogUtils.logGGQ("计算过的数量：" + mNum);
                                                                    mTextNum.setText("(" + mNum + "件)");

                                                                    if (mDataEntity.size() == 0) {
                                                                        mTextState.setVisibility(View.INVISIBLE);
                                                                        mLayoutData.setVisibility(View.GONE);
                                                                        mLayoutEmpty.setVisibility(View.VISIBLE);
                                                                        mSbtnEmpty.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                finish();
                                                                            }
                                                                        });
                                                                    }

                                                                    mAdapter.notifyDataSetChanged();
                                                                    goodsAmount();

                                                                    LogUtils.logGGQ("删除啊啊啊啊");

                                                                } else {
                                                                    String error = mCommonBean.getError();
                                                                    if (!StringUtils.isEmpty(error)) {
                                                                        ToastUtils.showShort(error);
                                                                    }
                                                                }
                                                            } else {
                                                                ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                                            }

                                                        }

                                                        @Override
                                                        public void onError(Response<String> response) {
                                                            super.onError(response);
                                                            ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                                        }
                                                    });
                                        }
                                    }
                                }
                            }
                        })
                        .show();
            }


            // Toggles one goods, updates only the store and select-all flags the change can
            // affect, then recounts and reprices.
            @Override
            public void onItemGoodsCheckBoxClick(int groupPosition, int childPosition) {
                if (mDataEntity.get(groupPosition).getDat().get(childPosition).isGoodsSelect()) {
                    mDataEntity.get(groupPosition).getDat().get(childPosition).setGoodsSelect(false);
                    boolean isTag = false;
                    for (int i = 0; i < mDataEntity.get(groupPosition).getDat().size(); i++) {
                        if (mDataEntity.get(groupPosition).getDat().get(i).isGoodsSelect() == false) {

                            isTag = true;
                            break;
                        }
                    }
                    // After unchecking, the group holds at least one unselected goods, the one
                    // just cleared, so isTag is always true here and both the store flag and the
                    // select-all flag are cleared.
                    if (isTag) {

                        mDataEntity.get(groupPosition).setStoreSelect(false);
                    }

                    mImageAll.setBackground(mCheckDef);
                    isAllSelect = false;

                } else {
                    mDataEntity.get(groupPosition).getDat().get(childPosition).setGoodsSelect(true);

                    boolean isTag = false;
                    // isTag ends true only if every goods in the group is selected: each selected
                    // item sets it, and the first unselected one clears it and stops the loop. For
                    // [true, true] the store becomes checked; for [true, false] the store flag is
                    // left as it was.
                    for (int i = 0; i < mDataEntity.get(groupPosition).getDat().size(); i++) {
                        if (mDataEntity.get(groupPosition).getDat().get(i).isGoodsSelect() == false) {
                            isTag = false;
                            break;
                        } else {
                            isTag = true;
                        }
                    }
                    if (isTag) {
                        mDataEntity.get(groupPosition).setStoreSelect(true);
                    }

                    // isStoreAll is true while some store is still unchecked; only when none is
                    // left does the select-all box turn checked.
                    boolean isStoreAll = false;
                    for (int i = 0; i < mDataEntity.size(); i++) {
                        if (mDataEntity.get(i).isStoreSelect() == false) {
                            isStoreAll = true;
                            break;
                        }
                    }
                    if (isStoreAll) {
                        mImageAll.setBackground(mCheckDef);
                        isAllSelect = false;
                    } else {
                        mImageAll.setBackground(mCheckSel);
                        isAllSelect = true;
                    }

                }

                //计算总金额
                mTickedTotal = 0;
                // Recounts selected goods across all groups; the count label updates here, while
                // the price label waits for goodsAmount.
                int mNum = 0;
                for (int i = 0; i < mDataEntity.size(); i++) {
                    for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                        if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {

                            String gprc = mDataEntity.get(i).getDat().get(j).getGprc();
                            String cnt = mDataEntity.get(i).getDat().get(j).getCnt();
                            float fGprc = Float.parseFloat(gprc);
                            int iCut = Integer.valueOf(cnt);
                            mNum += iCut;
                            mTickedTotal += iCut * fGprc;
                        }
                    }
                }

                String mPrice = df.format(mTickedTotal);
                LogUtils.logGGQ("计算过的价格：" + mPrice);
                LogUtils.logGGQ("计算过的数量：" + mNum);
                mTextNum.setText("(" + mNum + "件)");

                mAdapter.notifyDataSetChanged();

                goodsAmount();

            }

            // Lowers the quantity by one on the goods' backend, down to a minimum of 1. The local
            // count changes only after the server answers "0", so a failed request leaves the
            // shown quantity unchanged.
            @Override
            public void onItemGoodsRedClick(int groupPosition, int childPosition, String gid, String cnt, String storage, List<String> gspes) {
                int mCnt = Integer.parseInt(cnt);
                // A count of "1" stops with the minimum-quantity toast; "3" sends num 2. cnt has
                // to be a decimal integer string, or parseInt throws NumberFormatException.
                if (mCnt > 1) {
                    if (NetworkUtils.isConnected()) {

                        showCompressDialog();
                        int num = mCnt - 1;
                        // Spec ids are joined by MyUtils.listTo3 before sending; the increase
                        // handler uses the same helper.
                        String spec_ids = MyUtils.listTo3(gspes);
                        Map<String, String> params = new HashMap<>();
                        params.put("gid", gid);
                        params.put("num", num + "");
                        params.put("spec_ids", spec_ids);
                        JSONObject jsonObject = new JSONObject(params);
                        String UPDATE_CART_URL = "";
                        // The endpoint follows the goods type fixed at load time: 0 for mall
                        // goods, 1 for the community goods tagged in the community list handlers.
                        if (mDataEntity.get(groupPosition).getDat().get(childPosition).getType() == 0) {
                            LogUtils.logGGQ("商城商品数量：" + num);
                            UPDATE_CART_URL = "http://www.mall.example/mobile/mall?a=setcart&v=1.0";
                        } else if (1 == mDataEntity.get(groupPosition).getDat().get(childPosition).getType()) {
                            LogUtils.logGGQ("社区商品数量：" + num);
                            UPDATE_CART_URL = "http://community.mall.example/mobile/cart?a=setcart";
                        }

                        OkGo.<String>post(UPDATE_CART_URL)
                                .tag(this)
                                .upJson(jsonObject)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        dismissCompressDialog();
                                        String body = response.body();
                                        if (!StringUtils.isEmpty(body)) {
                                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                            String status = mCommonBean.getStatus();
                                            if (StringUtils.equals("0", status)) {

                                                // Stores the new quantity as a string, the same form
                                                // getCnt values have when they are parsed elsewhere.
                                                mDataEntity.get(groupPosition).getDat().get(childPosition).setCnt(num + "");

                                                //计算总金额
                                                mTickedTotal = 0;
                                                int mNum = 0;
                                                for (int i = 0; i < mDataEntity.size(); i++) {
                                                    for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                                        if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {

                                                            String gprc = mDataEntity.get(i).getDat().get(j).getGprc();
                                                            String cnt = mDataEntity.get(i).getDat().get(j).getCnt();
                                                            float fGprc = Float.parseFloat(gprc);
                                                            int iCut = Integer.valueOf(cnt);
                                                            mNum += iCut;
                                                            mTickedTotal += iCut * fGprc;
                                                        }
                                                    }
                                                }
                                                String mPrice = df.format(mTickedTotal);
                                                LogUtils.logGGQ("计算过的价格：" + mPrice);
                                                LogUtils.logGGQ("计算过的数量：" + mNum);
                                                mTextNum.setText("(" + mNum + "件)");

                                                mAdapter.notifyDataSetChanged();

                                                // Reprices through goodsAmount, which replaces the
                                                // price label when a server returns a non-zero
                                                // amount.
                                                goodsAmount();

                                            } else {
                                                String error = mCommonBean.getError();
                                                if (!StringUtils.isEmpty(error)) {
                                                    ToastUtils.showShort(error);
                                                }
                                            }
                                        } else {
                                            ToastUtils.showShort(UIUtils.getString(R.string.http_data_error));
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        dismissCompressDialog();
                                        ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                    }
                                });

                    } else {
                        ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                    }

                } else {
                    // At the minimum nothing is sent and the loading dialog is never shown.
                    ToastUtils.showShort("已经是最小数量了");
                }
            }

            // Raises the quantity by one on the goods' backend while it stays within the stock
            // value passed by the adapter, with the same request shape, endpoint choice and
            // confirm-then-update order as the decrease handler.
            @Override
            public void onItemGoodsAddClick(int groupPosition, int childPosition, String gid, String cnt, String storage, List<String> gspes) {
                int mCnt = Integer.parseInt(cnt);
                int mStorage = Integer.parseInt(storage);
                // cnt 4 with storage 5 sends num 5; cnt 5 with storage 5 shows the maximum-stock
                // toast. Both strings are parsed with parseInt.
                if (mCnt < mStorage) {
                    if (NetworkUtils.isConnected()) {

                        showCompressDialog();
                        int num = mCnt + 1;
                        String spec_ids = MyUtils.listTo3(gspes);
                        Map<String, String> params = new HashMap<>();
                        params.put("gid", gid);
                        params.put("num", num + "");
                        params.put("spec_ids", spec_ids);
                        JSONObject jsonObject = new JSONObject(params);
                        String UPDATE_CART_URL = "";
                        if (mDataEntity.get(groupPosition).getDat().get(childPosition).getType() == 0) {
                            LogUtils.logGGQ("商城商品数量：" + num);
                            UPDATE_CART_URL = "http://www.mall.example/mobile/mall?a=setcart&v=1.0";
                        } else if (1 == mDataEntity.get(groupPosition).getDat().get(childPosition).getType()) {
                            LogUtils.logGGQ("社区商品数量：" + num);
                            UPDATE_CART_URL = "http://community.mall.example/mobile/cart?a=setcart";
                        }

                        OkGo.<String>post(UPDATE_CART_URL)
                                .tag(this)
                                .upJson(jsonObject)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        dismissCompressDialog();
                                        String body = response.body();
                                        if (!StringUtils.isEmpty(body)) {
                                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                            String status = mCommonBean.getStatus();
                                            if (StringUtils.equals("0", status)) {
                                                // The local quantity is set only after status "0",
                                                // keeping display and server in step.
                                                mDataEntity.get(groupPosition).getDat().get(childPosition).setCnt(num + "");
                                                LogUtils.logGGQ("加完之后的数量：" + num);

                                                //计算总金额
                                                mTickedTotal = 0;
                                                int mNum = 0;
                                                for (int i = 0; i < mDataEntity.size(); i++) {
                                                    for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                                        if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {

                                                            String gprc = mDataEntity.get(i).getDat().get(j).getGprc();
                                                            String cnt = mDataEntity.get(i).getDat().get(j).getCnt();
                                                            float fGprc = Float.parseFloat(gprc);
                                                            int iCut = Integer.valueOf(cnt);
                                                            mNum += iCut;
                                                            mTickedTotal += iCut * fGprc;
                                                        }
                                                    }
                                                }
                                                String mPrice = df.format(mTickedTotal);
                                                LogUtils.logGGQ("计算过的价格：" + mPrice);
                                                LogUtils.logGGQ("计算过的数量：" + mNum);

                                                mTextNum.setText("(" + mNum + "件)");

                                                mAdapter.notifyDataSetChanged();

                                                goodsAmount();

                                            } else {
                                                String error = mCommonBean.getError();
                                                if (!StringUtils.isEmpty(error)) {
                                                    ToastUtils.showShort(error);
                                                }
                                            }
                                        } else {
                                            ToastUtils.showShort(UIUtils.getString(R.string.http_data_error));
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        dismissCompressDialog();
                                        ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                    }
                                });

                    } else {
                        ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                    }

                } else {
                    // At the stock limit nothing is sent and the loading dialog is never shown.
                    ToastUtils.showShort("已经是最大库存了");
                }
            }

            // Opens the store screen for the group's type: mall stores get id, name and pictures,
            // community stores only the name. Other types do nothing.
            @Override
            public void onItemStoreClick(int type, String sid, String sname, String st_pics) {
                if (type == 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("store_id", sid);
                    mBundle.putString("store_name", sname);
                    mBundle.putString("st_pics", st_pics);
                    ActivityUtils.startActivity(ShopCartExActivity.this, ShopStoreActivity.class, mBundle);
                } else if (1 == type) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("name", sname);
                    ActivityUtils.startActivity(ShopCartExActivity.this, CommunityActivity.class, mBundle);
                }
            }

            // Toggles a whole store; every goods in the group follows the store flag.
            @Override
            public void onItemStoreCheckBoxClick(int groupPosition) {


                if (!mDataEntity.get(groupPosition).isStoreSelect()) {
                    mDataEntity.get(groupPosition).setStoreSelect(true);
                    for (int i = 0; i < mDataEntity.get(groupPosition).getDat().size(); i++) {
                        mDataEntity.get(groupPosition).getDat().get(i).setGoodsSelect(true);
                    }

                    // Select-all turns checked only when every store is now checked, for example
                    // when this was the last unchecked one.
                    boolean isStoreAll = true;
                    for (int i = 0; i < mDataEntity.size(); i++) {
                        if (mDataEntity.get(i).isStoreSelect() == false) {
                            isStoreAll = false;
                            break;
                        }
                    }
                    if (isStoreAll) {
                        mImageAll.setBackground(mCheckSel);
                        isAllSelect = true;
                    } else {
                        mImageAll.setBackground(mCheckDef);
                        isAllSelect = false;
                    }

                } else {
                    // Unchecking one store means not everything is selected, so the select-all box
                    // is cleared without scanning.
                    mDataEntity.get(groupPosition).setStoreSelect(false);
                    for (int i = 0; i < mDataEntity.get(groupPosition).getDat().size(); i++) {
                        mDataEntity.get(groupPosition).getDat().get(i).setGoodsSelect(false);
                    }

                    mImageAll.setBackground(mCheckDef);
                    isAllSelect = false;
                }

                //计算总金额
                mTickedTotal = 0;
                int mNum = 0;
                for (int i = 0; i < mDataEntity.size(); i++) {
                    for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                        if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                            String gprc = mDataEntity.get(i).getDat().get(j).getGprc();
                            String cnt = mDataEntity.get(i).getDat().get(j).getCnt();
                            float fGprc = Float.parseFloat(gprc);
                            int iCut = Integer.valueOf(cnt);
                            mNum += iCut;
                            mTickedTotal += iCut * fGprc;
                        }
                    }
                }
                String mPrice = df.format(mTickedTotal);
                LogUtils.logGGQ("计算过的价格：" + mPrice);
                LogUtils.logGGQ("计算过的数量：" + mNum);

                // Unlike the other handlers, this one writes the locally computed total to mAmount
                // and the price label at once; goodsAmount may then overwrite both through
                // setShowData when a server answers.
                mAmount = mPrice;
                mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
                mTextNum.setText("(" + mNum + "件)");

                mAdapter.notifyDataSetChanged();

                LogUtils.logGGQ("isAllSelect:" + isAllSelect);
                goodsAmount();

            }
        });

        if (mSuccess) {
            //调用社区便利接口
            httpComyCart();
        }
    }

    /**
     * Routes taps on the back area, the mode toggle, the select-all row and the bottom button.
     */
    @OnClick({R.id.title_tvl_l, R.id.title_tvr, R.id.sce_selectAll, R.id.sce_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.title_tvr:
                // The mode toggle works only once a cart list exists; before the first load has
                // set mDataEntity the tap is ignored.
                if (mDataEntity != null) {
                    setState(isState);
                }
                break;
            case R.id.sce_selectAll:
                // Passing the current state makes the tap a toggle: true clears everything, false
                // selects everything.
                setSelectAll(isAllSelect);
                break;
            case R.id.sce_btn:
                // isState true means delete mode, so the same button either deletes or checks out.
                setPayOrDel(isState);
                break;
            default:
                break;
        }
    }

    /**
     * Sets every store and goods flag at once. It expects a loaded cart, since mDataEntity and
     * mAdapter are used without null checks.
     */
    public void setSelectAll(boolean b) {
        // Clearing sets both labels to zero directly; goodsAmount then runs with nothing selected.
        if (b) {
            //取消
            mTickedTotal = 0;
            int mNum = 0;
            for (int i = 0; i < mDataEntity.size(); i++) {
                mDataEntity.get(i).setStoreSelect(false);
                for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                    mDataEntity.get(i).getDat().get(j).setGoodsSelect(false);
                }
            }
            String mPrice = df.format(mTickedTotal);
            LogUtils.logGGQ("计算过的价格：" + mPrice);
            LogUtils.logGGQ("计算过的数量：" + mNum);
            mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
            mTextNum.setText("(" + mNum + "件)");

            mImageAll.setBackground(mCheckDef);
            isAllSelect = false;
        } else {
            //选择
            mTickedTotal = 0;
            // Selecting sums every goods: a store with counts "2" at 10.00 and "1" at 5.50 gives
            // mNum 3 and mTickedTotal 25.5, shown as "(3件)", with the price label left to
            // goodsAmount.
            int mNum = 0;
            for (int i = 0; i < mDataEntity.size(); i++) {
                mDataEntity.get(i).setStoreSelect(true);
                for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                    mDataEntity.get(i).getDat().get(j).setGoodsSelect(true);
                    String gprc = mDataEntity.get(i).getDat().get(j).getGprc();
                    String cnt = mDataEntity.get(i).getDat().get(j).getCnt();
                    float fGprc = Float.parseFloat(gprc);
                    int iCut = Integer.valueOf(cnt);
                    mNum += iCut;
                    mTickedTotal += iCut * fGprc;
                    LogUtils.logGGQ("选中的商品：" + mDataEntity.get(i).getDat().get(j).getGname());
                    LogUtils.logGGQ("选中的店铺：" + mDataEntity.get(i).getSname());
                }
            }

            String mPrice = df.format(mTickedTotal);
            LogUtils.logGGQ("计算过的价格：" + mPrice);
            LogUtils.logGGQ("计算过的数量：" + mNum);
            mTextNum.setText("(" + mNum + "件)");

            mImageAll.setBackground(mCheckSel);
            isAllSelect = true;
        }

        mAdapter.notifyDataSetChanged();

        // Reprices the new selection; after clearing, goodsAmount finds no selected goods and
        // shows the stored server totals through setShowData.
        goodsAmount();
    }

    /**
     * Switches between checkout mode (edit label, pay button, price and count visible) and delete
     * mode (done label, delete button, price and count hidden). The argument is the current
     * isState and the method stores the opposite value, so setState(isState) toggles.
     */
    public void setState(boolean b) {
        if (b) {
            mTextState.setText("编辑");
            mBtn.setText(BTN_PAY);
            mTextPrice.setVisibility(View.VISIBLE);
            mTextNum.setVisibility(View.VISIBLE);
            isState = false;
        } else {
            mTextState.setText("完成");
            mBtn.setText(BTN_DEL);
            mTextPrice.setVisibility(View.GONE);
            mTextNum.setVisibility(View.GONE);
            isState = true;
        }

    }

    /**
     * Acts on the current selection: b true deletes the selected goods from both backends after
     * confirmation, b false starts checkout. Nothing happens before the cart is loaded or when it
     * is empty, and with no selected goods a toast asks the user to pick some.
     */
    public void setPayOrDel(boolean b) {

        if (mDataEntity != null && mAdapter != null) {
            if (mDataEntity.size() > 0) {

                mGoodsList = new ArrayList<>();
                mStoreList = new ArrayList<>();
                mComyGoodsList = new ArrayList<>();
                mComyStoreList = new ArrayList<>();

                // The break only leaves the inner loop, so the outer loop keeps scanning, but
                // isSelect never returns to false and the result is the same.
                boolean isSelect = false;
                for (int i = 0; i < mDataEntity.size(); i++) {
                    for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                        if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                            isSelect = true;
                            break;
                        }
                    }
                }

                if (isSelect) {
                    if (b) {
                        //删除
                        LogUtils.logGGQ("删除");
                        // Splits the selection by backend: type 0 goods go to mGoodsList, type 1
                        // goods to mComyGoodsList, and each non-empty list gets its own request
                        // after confirmation.
                        mGoodsList.clear();
                        for (int i = 0; i < mDataEntity.size(); i++) {
                            for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                if (mDataEntity.get(i).getDat().get(j).getType() == 0) {
                                    if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                                        mGoodsList.add(mDataEntity.get(i).getDat().get(j));
                                    }
                                }
                            }
                        }

                        mComyGoodsList.clear();
                        for (int i = 0; i < mDataEntity.size(); i++) {
                            for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                if (1 == mDataEntity.get(i).getDat().get(j).getType()) {
                                    if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                                        mComyGoodsList.add(mDataEntity.get(i).getDat().get(j));
                                    }
                                }
                            }
                        }

                        new CircleDialog.Builder(ShopCartExActivity.this)
                                .setCanceledOnTouchOutside(true)
                                .setCancelable(true)
                                .setTitle("提示:")
                                .setText("确定删除这些商品吗？")
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //执行删除
                                        if (mGoodsList.size() > 0) {
                                            // Mall goods are converted by MyUtils.listToNewGoods,
                                            // wrapped in GidsBean and sent as a Gson string body.
                                            List<DelAllCart.GoodsEntity> mGidList = MyUtils.listToNewGoods(mGoodsList);
                                            GidsBean mGidsBean = new GidsBean();
                                            mGidsBean.setGoods(mGidList);
                                            String goods = new Gson().toJson(mGidsBean);
                                            OkGo.<String>post("http://www.mall.example/mobile/mall?a=delallcart&v=1.0")
                                                    .tag(this)
                                                    .upString(goods)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(Response<String> response) {
                                                            String body = response.body();
                                                            if (!StringUtils.isEmpty(body)) {
                                                                LogUtils.logGGQ("全部删除商城：" + body);
                                                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                                                String status = mCommonBean.getStatus();
                                                                if (StringUtils.equals(status, "0")) {

                                                                    //刷新数据
                                                                    Events event = new Events<>();
                                                                    // Success does not edit the list locally; it
                                                                    // broadcasts code 3, which the subscription in
                                                                    // initEvent turns into a full reload of both carts.
                                                                    // When both backends had selected goods, each
                                                                    // successful delete triggers its own reload.
                                                                    event.code = 3;
                                                                    RxBus.getInstance().send(event);
                                                                } else {
                                                                    String error = mCommonBean.getError();
                                                                    if (!StringUtils.isEmpty(error)) {
                                                                        ToastUtils.showShort("" + error);
                                                                    }
                                                                }

                                                            } else {
                                                                ToastUtils.showShort(R.string.http_data_error);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Response<String> response) {
                                                            super.onError(response);
                                                            ToastUtils.showShort(R.string.http_data_error);
                                                        }
                                                    });
                                        }

                                        //执行删除---社区便利
                                        if (mComyGoodsList.size() > 0) {
                                            // Community goods are sent as one gid value built by
                                            // MyUtils.listToExGoodsString.
                                            String mGid = MyUtils.listToExGoodsString(mComyGoodsList);
                                            Map<String, String> params = new HashMap<>();
                                            params.put("gid", mGid);
                                            JSONObject jsonObject = new JSONObject(params);
                                            OkGo.<String>post("http://community.mall.example/mobile/cart?a=delAllCart")
                                                    .tag(this)
                                                    .upJson(jsonObject)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(Response<String> response) {
                                                            String body = response.body();
                                                            if (!StringUtils.isEmpty(body)) {
                                                                LogUtils.logGGQ("全部删除社区便利：" + body);
                                                                CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                                                String status = mCommonBean.getStatus();
                                                                if (StringUtils.equals(status, "0")) {

                                                                    //刷新数据
                                                                    Events event = new Events<>();
                                                                    event.code = 3;
                                                                    RxBus.getInstance().send(event);

                                                                } else {
                                                                    String error = mCommonBean.getError();
                                                                    if (!StringUtils.isEmpty(error)) {
                                                                        ToastUtils.showShort("" + error);
                                                                    }
                                                                }

                                                            } else {
                                                                ToastUtils.showShort(R.string.http_data_error);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Response<String> response) {
                                                            super.onError(response);
                                                            ToastUtils.showShort(R.string.http_data_error);
                                                        }
                                                    });
                                        }
                                    }
                                }).show();


                    } else {
                        //支付
                        LogUtils.logGGQ("支付");

                        // Each store group with at least one selected mall goods is added once,
                        // since the break after the first match moves on to the next group. The
                        // whole group object is added, including goods that are not selected.
                        for (int i = 0; i < mDataEntity.size(); i++) {
                            for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                if (mDataEntity.get(i).getDat().get(j).getType() == 0) {
                                    if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                                        mStoreList.add(mDataEntity.get(i));
                                        break;
                                    }

                                }
                            }
                        }

                        //便利
                        for (int i = 0; i < mDataEntity.size(); i++) {
                            for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                if (1 == mDataEntity.get(i).getDat().get(j).getType()) {
                                    if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                                        mComyStoreList.add(mDataEntity.get(i));
                                        break;
                                    }

                                }
                            }
                        }

                        // Mall and community goods can't be checked out together; a mixed
                        // selection only shows a notice and opens no screen.
                        if (mStoreList.size() > 0 && mComyStoreList.size() > 0) {
                            LogUtils.logGGQ("弹出提示框");
                            new CircleDialog.Builder(ShopCartExActivity.this)
                                    .setCanceledOnTouchOutside(true)
                                    .setCancelable(true)
                                    .setTitle("购买提示:")
                                    .setText("商城商品和社区商品不能同时结算！")
                                    .setPositive("我知道啦~", null)
                                    .show();

                        } else if (mStoreList.size() > 0) {
                            LogUtils.logGGQ("商城支付！");
                            //商城
                            if (StringUtils.isEmpty(mAmount)) {
                                // mAmount normally holds the server total from setShowData; the
                                // locally formatted total is used only when it was never set.
                                mAmount = df.format(mTickedTotal);
                            }
                            LogUtils.logGGQ("结算 金额：" + mAmount);
                            Bundle mBundle = new Bundle();
                            // ArrayList is Serializable, so the cast holds for the list built
                            // above.
                            mBundle.putSerializable("goods", (Serializable) mStoreList);
                            mBundle.putString("total_fee", mAmount);
                            ActivityUtils.startActivity(ShopCartExActivity.this, SubmitOrderExActivity.class, mBundle);

                        } else if (mComyStoreList.size() > 0) {
                            LogUtils.logGGQ("便利支付！");
                            // Community checkout passes the selected store groups as an id string
                            // built by MyUtils.listTo3GoodsEx, together with type 2.
                            String ids = MyUtils.listTo3GoodsEx(mComyStoreList);
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("type", 2);
                            mBundle.putString("id", ids);
                            ActivityUtils.startActivity(ShopCartExActivity.this, CommunityOrderActivity.class, mBundle);

                        } else {
                            LogUtils.logGGQ("判断错误!,不会有这个可能");
                        }
                    }
                } else {
                    // Tapping with nothing selected only shows this toast, in either mode.
                    ToastUtils.showShort("请先选择商品");
                }
            }
        }
    }


    /**
     * Latest server amounts for the mall and community selections; setShowData shows their sum.
     * Each is reset to 0.0 when goodsAmount starts its half, so one half's new value can be summed
     * with the other half's older value until that reply arrives.
     */
    private Double shopPrice = 0.0;
    private Double comyPrice = 0.0;

    /**
     * Asks each backend for the amount of its selected goods and shows the sum. The mall half runs
     * first and the community half second, but their requests are asynchronous, so replies may
     * arrive in either order; each reply calls setShowData with the current values of both fields.
     * Without a network or with an empty cart nothing is requested and the label keeps its text.
     */
    public void goodsAmount() {
        if (mDataEntity != null && mDataEntity.size() > 0) {

            mGoodsAmountList = new ArrayList<>();
            shopPrice = 0.0;
            for (int i = 0; i < mDataEntity.size(); i++) {
                for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                    if (mDataEntity.get(i).getDat().get(j).getType() == 0) {
                        if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                            GoodsAmount.GoodsEntity mPayGoods = new GoodsAmount.GoodsEntity();
                            int mCnt = Integer.parseInt(mDataEntity.get(i).getDat().get(j).getCnt());
                            mPayGoods.setGid(mDataEntity.get(i).getDat().get(j).getGid());
                            mPayGoods.setCnt(mCnt + "");
                            // Mall entries also carry the goods' spec ids, which the community
                            // entries below leave out.
                            mPayGoods.setSpec_ids(mDataEntity.get(i).getDat().get(j).getGspes());
                            mGoodsAmountList.add(mPayGoods);
                            LogUtils.logGGQ("选中的数量:" + mCnt);
                        }
                    }
                }
            }

            if (NetworkUtils.isConnected()) {

                if (mGoodsAmountList != null && mGoodsAmountList.size() > 0) {
                    GoodsAmount mGoodsAmount = new GoodsAmount();
                    mGoodsAmount.setGoods(mGoodsAmountList);
                    String goods = new Gson().toJson(mGoodsAmount);
                    OkGo.<String>post("http://www.mall.example/mobile/mall?a=addgoodsamount")
                            .tag(this)
                            .upJson(goods)
                            .execute(new StringCallback() {
                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    super.onStart(request);
                                    // The loading dialog covers each request, and onFinish closes
                                    // it after success or failure.
                                    showCompressDialog();
                                }

                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    if (!StringUtils.isEmpty(body)) {
                                        LogUtils.logGGQ("商城选中商品的总金额：body" + body);
                                        AmountBean mAmountBean = JSON.parseObject(body, AmountBean.class);
                                        String status = mAmountBean.getStatus();
                                        if (StringUtils.equals(status, "0")) {
                                            AmountBean.DataEntity mDataEntity = mAmountBean.getData();
                                            String mGoods_amount = mDataEntity.getGoods_amount();

                                            // A returned amount of "0" leaves shopPrice at the 0.0
                                            // set above and does not call setShowData, so the
                                            // label keeps its previous text.
                                            if (!StringUtils.equals(mGoods_amount, "0")) {

                                                shopPrice = Double.parseDouble(mGoods_amount);
                                                LogUtils.logGGQ("shopPrice:" + String.valueOf(shopPrice));
                                                setShowData(shopPrice, comyPrice);
                                            }

                                        }

                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    dismissCompressDialog();
                                }
                            });

                } else {
                    // Nothing is selected on the mall side, so shopPrice is 0.0 and the label
                    // shows the current comyPrice, which at this point still holds the value from
                    // the previous call.
                    setShowData(shopPrice, comyPrice);
                }

            }
        }
        //社区便利
        if (mDataEntity != null && mDataEntity.size() > 0) {

            // Community half: the same steps with its own list, endpoint and price field.
            mComyGoodsAmountList = new ArrayList<>();
            comyPrice = 0.0;
            for (int i = 0; i < mDataEntity.size(); i++) {
                for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                    if (1 == mDataEntity.get(i).getDat().get(j).getType()) {
                        if (mDataEntity.get(i).getDat().get(j).isGoodsSelect()) {
                            GoodsAmount.GoodsEntity mPayGoods = new GoodsAmount.GoodsEntity();
                            int mCnt = Integer.parseInt(mDataEntity.get(i).getDat().get(j).getCnt());
                            mPayGoods.setGid(mDataEntity.get(i).getDat().get(j).getGid());
                            mPayGoods.setCnt(mCnt + "");
                            mComyGoodsAmountList.add(mPayGoods);
                            LogUtils.logGGQ("选中的数量:" + mCnt);
                        }
                    }
                }
            }

            if (NetworkUtils.isConnected()) {

                if (mComyGoodsAmountList != null && mComyGoodsAmountList.size() > 0) {
                    GoodsAmount mGoodsAmount = new GoodsAmount();
                    mGoodsAmount.setGoods(mComyGoodsAmountList);
                    String goods = new Gson().toJson(mGoodsAmount);
                    OkGo.<String>post("http://community.mall.example/mobile/cart?a=addgoodsamount")
                            .tag(this)
                            .upJson(goods)
                            .execute(new StringCallback() {
                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    super.onStart(request);
                                    showCompressDialog();
                                }

                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    if (!StringUtils.isEmpty(body)) {
                                        LogUtils.logGGQ("社区选中商品的总金额：body" + body);
                                        AmountBean mAmountBean = JSON.parseObject(body, AmountBean.class);
                                        String status = mAmountBean.getStatus();
                                        if (StringUtils.equals(status, "0")) {
                                            AmountBean.DataEntity mDataEntity = mAmountBean.getData();
                                            String mGoods_amount = mDataEntity.getGoods_amount();
                                            if (!StringUtils.equals(mGoods_amount, "0")) {

                                                comyPrice = Double.parseDouble(mGoods_amount);

                                                LogUtils.logGGQ("comyPrice:" + String.valueOf(comyPrice));

                                                setShowData(shopPrice, comyPrice);
                                            }

                                        }

                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    dismissCompressDialog();
                                }
                            });

                } else {
                    // With no community selection the label shows shopPrice plus 0.0 at once; a
                    // pending mall request may still update it later.
                    setShowData(shopPrice, comyPrice);
                }

            }

        }

    }

    /**
     * Example: shopPrice 25.5 and comyPrice 12.0 give 37.5, shown and stored in mAmount as
     * "37.50".
     */
    private void setShowData(Double mShopPrice, Double mComyPrice) {
        double mSun = mShopPrice + mComyPrice;
        String mPrice = df.format(mSun);
        mAmount = mPrice;
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Retry on the status view restarts the whole load from the mall cart.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initData();
        }
    };


    // 获取社区便利购物车列表，追加到商城购物车之后
    private void httpComyCart() {
        // Failures and parse errors are only logged, leaving the mall part on screen.
        OkGo.<String>get("http://community.mall.example/mobile/cart?a=list" + lnglat)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区便利购物车列表body ：" + body);
                                ShopCartExBean mShopCartExBean = JSON.parseObject(body, ShopCartExBean.class);
                                String status = mShopCartExBean.getStatus();
                                if (StringUtils.equals(status, "0")) {
                                    mComyDataEntity = mShopCartExBean.getData();
                                    // A non-null list passes the toString check even when empty,
                                    // since an empty Java list prints as "[]"; appending nothing
                                    // then only re-expands groups and notifies.
                                    if (mComyDataEntity != null && !StringUtils.isEmpty(mComyDataEntity.toString())) {

                                        //执行社区便利购物车更新
                                        if (mAdapter != null && mDataEntity != null) {

                                            // Tags each community group with s_type 1 and each
                                            // goods with type 1; the adapter callbacks,
                                            // setPayOrDel and goodsAmount use this type to pick
                                            // the community endpoints.
                                            for (int i = 0; i < mComyDataEntity.size(); i++) {
                                                mComyDataEntity.get(i).setS_type(1);
                                                for (int j = 0; j < mComyDataEntity.get(i).getDat().size(); j++) {
                                                    mComyDataEntity.get(i).getDat().get(j).setType(1);
                                                }
                                            }
                                            // Appending happens only when the adapter exists,
                                            // which is after procesData; all groups are expanded
                                            // again because the appended ones start collapsed.
                                            mDataEntity.addAll(mComyDataEntity);
                                            if (mDataEntity.size() > 0) {
                                                for (int i = 0; i < mDataEntity.size(); i++) {
                                                    mExpandableListView.expandGroup(i);
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }

                                    } else {
                                        LogUtils.logGGQ("社区便利购物车列表 DataEntity  empty");
                                    }
                                } else {
                                    LogUtils.logGGQ("社区便利购物车列表 body  ");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception 1 ");
                            }

                        } else {
                            LogUtils.logGGQ("社区便利购物车列表 body empty");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("社区便利购物车列表 onError");
                    }
                });

    }

    // 商城购物车为空时，只加载社区便利购物车列表
    private void httpComyCartEx() {
        // Loads only the community cart after the mall cart came back empty or failed, and makes
        // it the whole list.
        mMultipleStatusView.showLoading();
        OkGo.<String>get("http://community.mall.example/mobile/cart?a=list" + lnglat)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区便利购物车列表body ：" + body);
                                ShopCartExBean mShopCartExBean = JSON.parseObject(body, ShopCartExBean.class);
                                String status = mShopCartExBean.getStatus();
                                mMultipleStatusView.showContent();
                                if (StringUtils.equals(status, "0")) {

                                    // mDataEntity takes the community data directly, so it must be
                                    // tagged with type 1 before procesData builds the adapter on
                                    // it.
                                    mDataEntity = mShopCartExBean.getData();

                                    mComyDataEntity = mShopCartExBean.getData();
                                    // A missing or empty list shows the empty-cart layout, as does
                                    // a non-"0" status below.
                                    if (mComyDataEntity != null && !StringUtils.isEmpty(mComyDataEntity.toString()) && mComyDataEntity.size() > 0) {

                                        //执行社区便利购物车更新
                                        for (int i = 0; i < mDataEntity.size(); i++) {
                                            mDataEntity.get(i).setS_type(1);
                                            for (int j = 0; j < mDataEntity.get(i).getDat().size(); j++) {
                                                mDataEntity.get(i).getDat().get(j).setType(1);
                                            }
                                        }

                                        for (int i = 0; i < mComyDataEntity.size(); i++) {
                                            mComyDataEntity.get(i).setS_type(1);
                                            for (int j = 0; j < mComyDataEntity.get(i).getDat().size(); j++) {
                                                mComyDataEntity.get(i).getDat().get(j).setType(1);
                                            }
                                        }

                                        // false skips httpComyCart, which would fetch the same
                                        // community cart again and append it a second time.
                                        procesData(false);
                                    } else {
                                        mTextState.setVisibility(View.INVISIBLE);
                                        mLayoutData.setVisibility(View.GONE);
                                        mLayoutEmpty.setVisibility(View.VISIBLE);
                                        mSbtnEmpty.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        });

                                    }
                                } else {
                                    mTextState.setVisibility(View.INVISIBLE);
                                    mLayoutData.setVisibility(View.GONE);
                                    mLayoutEmpty.setVisibility(View.VISIBLE);
                                    mSbtnEmpty.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception 2 ");
                                // An exception while parsing or building the list switches the
                                // status view to error, so retry is offered.
                                mMultipleStatusView.showError();
                            }

                        } else {
                            LogUtils.logGGQ("社区便利购物车列表 body empty");
                            // An empty body shows the status view's empty state rather than the
                            // empty-cart layout.
                            mMultipleStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.logGGQ("社区便利购物车列表 onError");
                        mMultipleStatusView.showError();
                    }
                });

    }


    //刷新部分 社区便利----------------------------------------------------------
    // 获取社区便利购物车列表，与刷新后的商城购物车合并
    private void httpComyCartRefresh(final List<ShopCartExBean.DataEntity> mRefDataEntity) {
        // Second half of an RxBus refresh: fetches the community cart, appends it to
        // mRefDataEntity, which already holds the refreshed mall groups, and hands the result to
        // procesRefreshData.
        OkGo.<String>get("http://community.mall.example/mobile/cart?a=list" + lnglat)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("社区便利购物车列表body ：" + body);
                                ShopCartExBean mShopCartExBean = JSON.parseObject(body, ShopCartExBean.class);
                                String status = mShopCartExBean.getStatus();
                                if (StringUtils.equals(status, "0")) {
                                    List<ShopCartExBean.DataEntity> mRefComyDataEntity = mShopCartExBean.getData();
                                    // As in httpComyCart, an empty community list passes this
                                    // check, so procesRefreshData runs with only the mall groups,
                                    // even when there are none.
                                    if (mRefComyDataEntity != null && !StringUtils.isEmpty(mRefComyDataEntity.toString())) {

                                        //执行社区便利购物车更新
                                        for (int i = 0; i < mRefComyDataEntity.size(); i++) {
                                            mRefComyDataEntity.get(i).setS_type(1);
                                            for (int j = 0; j < mRefComyDataEntity.get(i).getDat().size(); j++) {
                                                mRefComyDataEntity.get(i).getDat().get(j).setType(1);
                                            }
                                        }

                                        mRefDataEntity.addAll(mRefComyDataEntity);

                                        procesRefreshData(mRefDataEntity);
                                    } else {

                                        // Without community data the empty layout appears only
                                        // when the mall part is empty too; otherwise the mall
                                        // groups are shown alone.
                                        if (mRefDataEntity.size() == 0) {
                                            mTextState.setVisibility(View.INVISIBLE);
                                            mLayoutData.setVisibility(View.GONE);
                                            mLayoutEmpty.setVisibility(View.VISIBLE);
                                            mSbtnEmpty.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    finish();
                                                }
                                            });
                                        } else {

                                            procesRefreshData(mRefDataEntity);

                                        }
                                    }
                                } else {

                                    // An error status is handled the same way as missing community
                                    // data.
                                    if (mRefDataEntity.size() == 0) {
                                        mTextState.setVisibility(View.INVISIBLE);
                                        mLayoutData.setVisibility(View.GONE);
                                        mLayoutEmpty.setVisibility(View.VISIBLE);
                                        mSbtnEmpty.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        });
                                    } else {

                                        procesRefreshData(mRefDataEntity);

                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions are only logged, and the list on screen keeps its
                                // previous contents.
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception 3 ");
                            }

                        } else {
                            LogUtils.logGGQ("社区便利购物车列表 body empty");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures and empty bodies leave the previous list on screen
                        // with no message to the user.
                        LogUtils.logGGQ("社区便利购物车列表 onError");
                    }
                });

    }

}
