/*
 * Shows the shopping cart as a flat list of goods rows grouped by store, and lets the user select
 * rows, change quantities, delete goods and go to checkout. initEvent fetches the cart list
 * endpoint. procesData then flattens each store group's goods into MyGoods rows in goodsList,
 * marks the first row of each store and builds the adapter, whose callbacks edit goodsList and
 * call the server. The selection totals live in the shared fields sum and sumPrice and are
 * recomputed by settingPrice after each change, while isState switches the bottom button between
 * checkout and delete. An RxBus event with code 3 refetches the cart and rebuilds goodsList in
 * place; onDestroy releases that subscription.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.torvibex.healthymall.module.home.shop.adapter.ShopCartNewAdapter;
import com.torvibex.healthymall.module.home.shop.bean.MyGoods;
import com.torvibex.healthymall.module.home.shop.bean.ShopCartNewBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopOrderBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.ListViewDecoration;
import com.torvibex.healthymall.widget.StateButton;
import com.torvibex.healthymall.widget.dialog.PictureDialog;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 购物车页面
 */

public class ShopCartNewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mIBtnBlack;
    @BindView(R.id.title_tvc)
    TextView mTitleTvC;
    /**
     * Right title text that toggles between TITLE_EDIT and TITLE_FINISH; it is hidden whenever the
     * empty layout is shown.
     */
    @BindView(R.id.title_tvr)
    TextView mTextState;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Background of the select-all box, switched between mCheckSel and mCheckDef to mirror
     * isSelectAll.
     */
    @BindView(R.id.mSelectImage)
    ImageView mSelectImage;
    /**
     * Total price label; the text is the R.string.mprice prefix followed by sumPrice formatted by
     * df.
     */
    @BindView(R.id.mTextPrice)
    TextView mTextPrice;
    /**
     * Item count label, written as "(" + sum + "件)".
     */
    @BindView(R.id.mTextSum)
    TextView mTextSum;
    /**
     * Bottom button whose text and action follow isState: BTN_PAY in normal mode, BTN_DEL in edit
     * mode.
     */
    @BindView(R.id.mBtnPay)
    Button mBtnPay;

    /**
     * Container for the list and totals; it is swapped with layoutEmpty when the cart has no
     * goods.
     */
    @BindView(R.id.layout_shop_cart_new_data)
    LinearLayout layoutData;
    @BindView(R.id.layout_shop_cart_new_empty)
    LinearLayout layoutEmpty;
    /**
     * Button on the empty layout; each empty-cart branch gives it a listener that finishes the
     * activity.
     */
    @BindView(R.id.shop_cart_stateBtn_new_empty)
    StateButton mStateBtnEmpty;
    /**
     * Status view that starts in loading state in initEvent and then switches to content, error or
     * no-network depending on the first request.
     */
    @BindView(R.id.shop_cart_new_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    //标题“编辑”切换状态
    private final String TITLE_EDIT = "编辑";
    /**
     * Shown while isState is false, that is, while the list is in delete mode.
     */
    private final String TITLE_FINISH = "完成";

    /**
     * Button text in normal mode, where the button goes to checkout.
     */
    private final String BTN_PAY = "结算";
    /**
     * Button text in edit mode, where the button deletes the selected goods.
     */
    private final String BTN_DEL = "删除";

    /**
     * true means normal mode (totals visible, button checks out) and false means edit mode (totals
     * hidden, button deletes); the value is passed straight to setTitleState and setBtnPayAndDel.
     */
    private boolean isState = true;//编辑和完成状态
    /**
     * Mirrors the select-all box. Toggled by the box, and recomputed after single-row checkbox
     * clicks, store checkbox clicks, a long-press delete and a refresh.
     */
    private boolean isSelectAll = false;//是否全选状态
    /**
     * Raw store groups from the first successful load; procesData reads them. The refresh path
     * uses its own local list instead.
     */
    private List<ShopCartNewBean.DataEntity> mDataEntity;
    /**
     * One row per goods item across all stores; the adapter callbacks index it by position. It
     * stays null until the first load fills it.
     */
    private List<MyGoods> goodsList;
    /**
     * Created only in procesData. Several methods test it for null to tell whether the first load
     * has filled the list.
     */
    private ShopCartNewAdapter mAdapter;
    /**
     * Scratch reference reused for each row built in procesData and procesRefreshData.
     */
    private MyGoods mGoods;
    /**
     * Total price of the selected rows as a float; settingPrice rebuilds it from scratch, and
     * setSelect adds to it.
     */
    private float sumPrice = 0;//金额
    /**
     * Total quantity of the selected rows (the sum of their cnt values), not the number of rows.
     */
    private int sum = 0;//件数
    /**
     * Pattern "0.00" always gives two decimals, for example 28.5f becomes "28.50" and 0 becomes
     * "0.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");//保留两位小数
    private ShopOrderBean mOrder;//提交订单用的 商品消息列表
    /**
     * Rebuilt on each bottom-button press from the rows whose isSelect is true. The delete
     * callback reads this field when the response arrives, not when the button was pressed.
     */
    private List<MyGoods> mSelectGoods;//被选中的商品
    /**
     * An ArrayList so it can be put into the Bundle as a Serializable under the key "goods".
     */
    private ArrayList<ShopOrderBean> orderList;//提交订单用的 商品消息列表 可传递
    /**
     * Rows built by procesRefreshData before they are copied into goodsList.
     */
    private List<MyGoods> reGoodsList;/*刷新 购物车 返回的数据*/
    /**
     * RxBus subscription made in initEvent and released in onDestroy.
     */
    private Subscription mRxSubscription;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    @BindDrawable(R.drawable.icon_new_check_def)
    Drawable mCheckDef;
    @BindDrawable(R.drawable.icon_new_check_sel)
    Drawable mCheckSel;

    /**
     * 设置内容布局
     */
    @Override
    public int setLayout() {
        return R.layout.activity_shop_cart_new;
    }

    /**
     * 初始化标题
     */
    @Override
    public void initTitle() {
        //设置标题
        initToolBar(mToolbar);
        mTitleTvC.setText("购物车");
        // Uses the bound drawable as the background of the left title view.
        mIBtnBlack.setBackground(titleLeft);


    }

    /**
     * 初始化组件
     */
    @Override
    public void initView() {

        //垂直排列
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list size in the layout does not depend on the adapter's contents, so RecyclerView
        // can skip some layout passes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        // Draws dividers between rows.
        mRecyclerView.addItemDecoration(new ListViewDecoration());
        // isState is true here, so the title reads TITLE_EDIT and the button reads BTN_PAY.
        // goodsList is still null, so the totals show "(0件)" and the price prefix plus "0.00".
        setTitleState(isState);

    }

    /**
     * 初始化事件<br>
     * 设置点击事件 这里使用的是注解<br>
     * 没有数据和联网出错显示错误效果
     */
    @Override
    protected void onDestroy() {
        // Unsubscribes so that later code-3 events no longer run the refresh callback against a
        // destroyed activity.
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Starts the first load, then listens on the app-wide RxBus for refresh events. The subscriber
     * runs on the schedulers set up by TransformUtils.defaultSchedulers.
     */
    @Override
    public void initEvent() {
        // Stays on the loading state until initData's callback chooses content, error or
        // no-network.
        mMultipleStatusView.showLoading();
        initData();

        // Kept in a field so onDestroy can unsubscribe it.
        mRxSubscription = RxBus.getInstance().toObserverable()
                .compose(TransformUtils.<Object>defaultSchedulers())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof Events) {
                            // Only Events with code 3 trigger a reload; all other objects and
                            // codes are ignored.
                            if (((Events) o).code == 3) {
                                // Skips the reload until procesData has built the adapter. This
                                // also means goodsList is not null by the time procesRefreshData
                                // clears it.
                                if (mAdapter != null) {
                                    LogUtils.logGGQ("刷新购物车 ");
                                    //重排 列表
                                    final String URL = "http://www.shop.example/mobile/mall?a=cartlist&v=1.0";
                                    OkGo.<String>get(URL)//
                                            .tag(this)//
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    String body = response.body();
                                                    // An empty body gives only a toast and leaves the
                                                    // current list on screen.
                                                    if (!StringUtils.isEmpty(body)) {
                                                        ShopCartNewBean mShopCartBean = JSON.parseObject(body, ShopCartNewBean.class);
                                                        String status = mShopCartBean.getStatus();
                                                        // Status "0" means the data field holds the store
                                                        // groups; any other status shows the empty layout.
                                                        if (StringUtils.equals(status, "0")) {
                                                            // A local list, so the mDataEntity field from the
                                                            // first load is left as it was.
                                                            List<ShopCartNewBean.DataEntity> mDataEntity
                                                                    = mShopCartBean.getData();
                                                            // Checks size zero as well as an empty toString, so
                                                            // a list with no groups also gets the empty layout.
                                                            if (StringUtils.isEmpty(mDataEntity.toString()) || mDataEntity.size() == 0) {
                                                                //显示空 布局
                                                                mTextState.setVisibility(View.INVISIBLE);
                                                                // Hides the data layout and shows the empty layout,
                                                                // whose button closes the cart.
                                                                layoutData.setVisibility(View.GONE);
                                                                layoutEmpty.setVisibility(View.VISIBLE);
                                                                mStateBtnEmpty.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        finish();
                                                                    }
                                                                });
                                                            } else {

                                                                //重新排列CNT 数据数量
                                                                procesRefreshData(mDataEntity);

                                                            }

                                                        } else {
                                                            //显示空 布局
                                                            mTextState.setVisibility(View.INVISIBLE);
                                                            // Any non-zero status is shown as an empty cart,
                                                            // like a successful response with no groups.
                                                            layoutData.setVisibility(View.GONE);
                                                            layoutEmpty.setVisibility(View.VISIBLE);
                                                            mStateBtnEmpty.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    finish();
                                                                }
                                                            });

                                                        }
                                                    } else {
                                                        ToastUtils.showShort(R.string.http_data_error);
                                                    }

                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    super.onError(response);
                                                    // On a request failure the old rows stay visible and
                                                    // only a toast is shown.
                                                    ToastUtils.showShort(R.string.http_error);

                                                }
                                            });

                                }
                            }
                        }

                    }
                });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.title_tvl_l, R.id.title_tvr, R.id.mSelectALL, R.id.mBtnPay})
    public void onClick(View view) {
        // Click handler bound by annotation to the back button, the edit toggle, the select-all
        // box and the bottom button.
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            // Flips between normal and edit mode. setTitleState then relabels the controls and
            // recomputes the totals from goodsList.
            case R.id.title_tvr://编辑和完成按钮
                if (isState) {
                    isState = false;
                } else {
                    isState = true;
                }
                setTitleState(isState);
                break;
            // Toggles the select-all flag and applies it to every row.
            case R.id.mSelectALL://全选框
                // Reset first because the select branch of setSelect adds onto sum and sumPrice;
                // without this the old totals would be counted twice.
                sumPrice = 0;
                sum = 0;
                if (isSelectAll) {
                    isSelectAll = false;

                } else {
                    isSelectAll = true;

                }
                setSelect(isSelectAll);
                break;
            case R.id.mBtnPay://结算和删除按钮
                // Checks out in normal mode (isState true) and deletes in edit mode (false).
                setBtnPayAndDel(isState);
                break;
            default:
                break;
        }
    }

    /**
     * 供外界调用设置 编辑 和 完成 逻辑
     *
     * @param state
     */
    public void setTitleState(boolean state) {
        // true is normal mode, which shows the totals and labels the button "结算"; false is edit
        // mode, which hides the totals and labels it "删除".
        if (state) {//编辑
            mTextState.setText(TITLE_EDIT);
            mTextPrice.setVisibility(View.VISIBLE);//总金额
            mTextSum.setVisibility(View.VISIBLE);//总数量
            mBtnPay.setText(BTN_PAY);
        } else {//完成
            mTextState.setText(TITLE_FINISH);
            mTextPrice.setVisibility(View.GONE);//总金额
            mTextSum.setVisibility(View.GONE);//总数量
            mBtnPay.setText(BTN_DEL);
        }
        // Recomputes sum and sumPrice from the selected rows. The next three lines then write the
        // labels again, with df applied even when the list is null.
        settingPrice();
        mTextSum.setText("(" + sum + "件)");
        // For example, with no selection sumPrice is 0, so the price text becomes the prefix
        // followed by "0.00".
        String mPrice = df.format(sumPrice);
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);

    }

    /**
     * 供外界调用设置 全选 和 全不选 逻辑
     *
     * @param select
     */
    public void setSelect(boolean select) {
        // Does nothing before the first load or when the cart is empty; isSelectAll has still been
        // toggled by the caller.
        if (goodsList != null && mAdapter != null && goodsList.size() > 0) {

            //是否选择 全部
            if (select) {

                // Marks every row and its store as selected, and adds each row's price times
                // quantity to the totals that the caller reset to zero.
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsList.get(i).setSelect(true);
                    goodsList.get(i).setShopSelect(true);

                    //计算价格和件数
                    float gprc = Float.parseFloat(goodsList.get(i).getGprc());
                    // gprc is parsed with Float.parseFloat, so a non-numeric price throws
                    // NumberFormatException. For example, rows of 12.5 x 2 and 3 x 1 give sumPrice
                    // 28.0 and sum 3.
                    int cut = goodsList.get(i).getCnt();
                    sumPrice += cut * gprc;
                    sum += cut;
                }
                // Formats the accumulated float to two decimals, so 28.0 becomes "28.00".
                String mPrice = df.format(sumPrice);

                mSelectImage.setBackground(mCheckSel);
                mTextSum.setText("(" + sum + "件)");
                mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);

            } else {

                // Clears the row and store flags on every row; the totals then drop straight to
                // zero without a loop.
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsList.get(i).setSelect(false);
                    goodsList.get(i).setShopSelect(false);
                }
                sumPrice = 0;
                String mPrice = df.format(sumPrice);
                mSelectImage.setBackground(mCheckDef);
                sum = 0;
                mTextSum.setText("(" + sum + "件)");
                mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
            }
            // Refreshes the list through the handler so it does not run while RecyclerView is
            // computing a layout.
            mAdapterNotifyDataSetChanged(MyApplication.getHandler(), mRecyclerView, mAdapter);
        }
    }

    /**
     * 加载数据
     */
    private void initData() {

        // First cart load, started from initEvent. On success it fills mDataEntity and calls
        // procesData, and it sets the status view for every outcome.
        final String URL = "http://www.shop.example/mobile/mall?a=cartlist&v=1.0";
        OkGo.<String>get(URL)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("购物车列表：" + body);
                            // Shows the content state as soon as a non-empty body arrives, before
                            // the status is checked.
                            mMultipleStatusView.showContent();

                            // Parsed with fastjson into ShopCartNewBean, whose status and data
                            // fields decide the outcome.
                            ShopCartNewBean mShopCartBean = JSON.parseObject(body, ShopCartNewBean.class);
                            String status = mShopCartBean.getStatus();
                            if (StringUtils.equals(status, "0")) {
                                // Stored in the field because procesData reads the groups from
                                // mDataEntity and takes no argument.
                                mDataEntity = mShopCartBean.getData();
                                // A list with no groups shows the empty layout, and its button
                                // finishes the activity.
                                if (StringUtils.isEmpty(mDataEntity.toString()) || mDataEntity.size() == 0) {
                                    //显示空 布局
                                    mTextState.setVisibility(View.INVISIBLE);
                                    layoutData.setVisibility(View.GONE);
                                    layoutEmpty.setVisibility(View.VISIBLE);
                                    mStateBtnEmpty.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                } else {
                                    // At least one store group is present, so the rows and the
                                    // adapter are built.
                                    procesData();
                                }


                            } else {
                                //显示空 布局
                                mTextState.setVisibility(View.INVISIBLE);
                                // A non-zero status is treated as an empty cart, like the
                                // size-zero case.
                                layoutData.setVisibility(View.GONE);
                                layoutEmpty.setVisibility(View.VISIBLE);
                                mStateBtnEmpty.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });

                            }

                        } else {
                            // An empty body shows the error state, while a failed request below
                            // shows the no-network state.
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_data_error);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showNoNetwork();
                        ToastUtils.showShort(R.string.http_error);

                    }
                });
    }

    /**
     * 整理数据 并填充
     */
    private void procesData() {

        // Replaced with a new list on each call. Rows come out in response order: each store's
        // goods in turn.
        goodsList = new ArrayList<>();
        for (int i = 0; i < mDataEntity.size(); i++) {

            // Goods of one store group. The outer index i gives the store fields, the inner index
            // j the goods fields.
            List<ShopCartNewBean.DataEntity.DatEntity> datList = mDataEntity.get(i).getDat();

            for (int j = 0; j < datList.size(); j++) {

                mGoods = new MyGoods();

                // Copies the goods fields one to one. gid and time are turned into strings by
                // concatenating them with "".
                mGoods.setAttach(datList.get(j).getAttach());
                mGoods.setCnt(datList.get(j).getCnt());
                mGoods.setFlag(datList.get(j).getFlag());
                mGoods.setGid("" + datList.get(j).getGid());
                mGoods.setGimg(datList.get(j).getGimg());

                mGoods.setGname(datList.get(j).getGname());
                mGoods.setGprc(datList.get(j).getGprc());
                mGoods.setGspes(datList.get(j).getGspes());
                mGoods.setIs_select(datList.get(j).getIs_select());
                mGoods.setMprc(datList.get(j).getMprc());
                mGoods.setTime("" + datList.get(j).getTime());
                mGoods.setStorage(datList.get(j).getStorage());

                // Store id, name and logo are copied onto every row so that each row can identify
                // its store without a lookup.
                mGoods.setSid(mDataEntity.get(i).getSid());
                mGoods.setSname(mDataEntity.get(i).getSname());
                mGoods.setSt_pics(mDataEntity.get(i).getSt_pics());

                // Every row starts unselected whatever is_select says, which matches the zero
                // totals shown before any click.
                mGoods.setSelect(false);//商品默认没被选中
                mGoods.setShopSelect(false);//店铺默认没被选中

                //默认商品是第一项
                mGoods.setIsFirst(1);
                // isFirst is 1 for now and is corrected for the whole list by markStoreFirstRows
                // after the loop.
                goodsList.add(mGoods);

            }
        }
        //重新遍历判断是否是店铺的第一项 用来显示店名
        markStoreFirstRows(goodsList);
        //设置适配器
        mAdapter = new ShopCartNewAdapter(this, goodsList);
        // A new adapter is created on every call and then given the listener below; the callbacks
        // read and change goodsList by position.
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new ShopCartNewAdapter.OnItemClickLitener() {
            // Opens the goods detail page with the row's gid and goods_type 0.
            @Override
            public void onItemGoodsClick(String gid) {
                //商品详情
                Bundle mBundle = new Bundle();
                //需要传入 商品ID
                mBundle.putString("goods_id", gid);
                mBundle.putInt("goods_type", 0);
                ActivityUtils.startActivity(ShopCartNewActivity.this,
                        GoodsDetailsActivity.class,
                        mBundle);
            }

            // After a long press, a confirm dialog deletes one goods item on the server; then the
            // row is removed locally and the store and select-all flags are rebuilt.
            @Override
            public void onItemLongGoodsClick(final int pos, final String gid) {
                //商品长按弹窗
                new CircleDialog.Builder(ShopCartNewActivity.this)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setTitle("提示:")
                        .setText("确定删除这件商品吗？")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // When offline or when gid is empty, confirming does nothing and
                                // shows no message.
                                if (NetworkUtils.isConnected()) {
                                    if (!StringUtils.isEmpty(gid)) {

                                        // Sends the single gid as a JSON body to the delete-one
                                        // endpoint.
                                        final String URL = "http://www.shop.example/mobile/mall?a=delcart&v=1.0";
                                        Map<String, String> params = new HashMap<>();
                                        params.put("gid", gid);
                                        JSONObject jsonObject = new JSONObject(params);
                                        OkGo.<String>post(URL)//
                                                .tag(this)//
                                                .upJson(jsonObject)//
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        String body = response.body();
                                                        // The local list changes only when the server
                                                        // answers with status "0"; otherwise its error text,
                                                        // if any, is shown.
                                                        if (!StringUtils.isEmpty(body)) {
                                                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                                            String status = mCommonBean.getStatus();

                                                            // pos is the position captured when the dialog was
                                                            // built. Removing it shifts every later row up by
                                                            // one, so the first-row marks are recomputed right
                                                            // after.
                                                            if (StringUtils.equals("0", status)) {
                                                                //更新列表
                                                                goodsList.remove(pos);

                                                                //重新遍历判断是否是店铺的第一项 用来显示店名
                                                                markStoreFirstRows(goodsList);
                                                                //调用重新收费
                                                                settingPrice();
                                                                //判断如果适配器里还有数据的话 是否全选 这里为方便就这样刷新
                                                                isSelectAll = !goodsList.isEmpty();
                                                                // Starts from true when rows remain, then clears it
                                                                // if any store's first row finds an unselected item
                                                                // of the same sid. For example, rows A(selected),
                                                                // A(not), B(selected) leave shop A unselected, shop
                                                                // B selected and isSelectAll false.
                                                                for (int i = 0; i < goodsList.size(); i++) {
                                                                    //遍历到每一个店组合
                                                                    if (goodsList.get(i).getIsFirst() == 1) {

                                                                        //遍历这个店组合内数据是否都是选中 都是选中才将店组合变选中 否则不变
                                                                        for (int j = 0; j < goodsList.size(); j++) {
                                                                            // Scans the whole list for the first row's sid and
                                                                            // stops at the first unselected match, so shopSelect
                                                                            // ends true only when every row of that store is
                                                                            // selected.
                                                                            if (StringUtils.equals(
                                                                                    goodsList.get(j).getSid(),
                                                                                    goodsList.get(i).getSid())) {
                                                                                if (!goodsList.get(j).isSelect()) {
                                                                                    goodsList.get(i).setShopSelect(false);
                                                                                    isSelectAll = false;
                                                                                    break;
                                                                                } else {
                                                                                    // Set on each selected match; a later unselected
                                                                                    // match overrides it through the branch above.
                                                                                    goodsList.get(i).setShopSelect(true);
                                                                                }
                                                                            }
                                                                        }


                                                                    }
                                                                }
                                                                //根据这个全选状态刷新全选View
                                                                if (isSelectAll) {
                                                                    // An empty list left isSelectAll false, so the box
                                                                    // shows unchecked.
                                                                    mSelectImage.setBackground(mCheckSel);
                                                                } else {
                                                                    mSelectImage.setBackground(mCheckDef);
                                                                }

                                                                // Posts the list refresh through the handler after
                                                                // the flags and totals have been updated.
                                                                mAdapterNotifyDataSetChanged(MyApplication.getHandler(),
                                                                        mRecyclerView,
                                                                        mAdapter);

                                                            } else {
                                                                // Server-side failure: shows the error text when
                                                                // there is one, and leaves the list as it was.
                                                                String error = mCommonBean.getError();
                                                                if (!StringUtils.isEmpty(error)) {
                                                                    ToastUtils.showShort(error);
                                                                }

                                                            }
                                                        } else {
                                                            // An empty body is reported with the http_error
                                                            // string.
                                                            ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                                                        }


                                                    }

                                                    @Override
                                                    public void onError(Response<String> response) {
                                                        super.onError(response);
                                                        // The row stays in the list when the request fails.
                                                        ToastUtils.showShort(UIUtils.getString(R.string.http_error));

                                                    }
                                                });

                                    }

                                }

                            }
                        })
                        .show();

            }

            // Reads the current isSelect flags and sets the select-all box and the totals from
            // them. This local sum is only a found-unselected marker and does not change the sum
            // field.
            @Override
            public void onItemGoodsCheckBoxClick(int pos, String sid) {
                //刷新界面 和数据
                int sum = 0;

                //查询全部是否都被选中
                for (int j = 0; j < goodsList.size(); j++) {
                    //是否存在不被选中的
                    if (!goodsList.get(j).isSelect()) {
                        //是 设置全选标志位被改变
                        sum++;
                        // One unselected row is enough to clear select-all, so the scan stops
                        // there; the marker is at most 1.
                        break;
                    }
                }

                // If no row is unselected, the box is checked; this also covers the case where
                // every row was already selected.
                if (sum > 0) {
                    isSelectAll = false;
                    mSelectImage.setBackground(mCheckDef);
                } else {
                    mSelectImage.setBackground(mCheckSel);
                    isSelectAll = true;
                }
                // Recomputes the totals from every selected row, not just the clicked one.
                settingPrice();
                mAdapterNotifyDataSetChanged(MyApplication.getHandler(), mRecyclerView, mAdapter);

            }

            // Lowers a goods quantity by one, with the server first. Quantities below 1 are
            // refused locally with a toast.
            @Override
            public void onItemGoodsRedClick(final int pos, final String gid, int cnt, String storage) {
                //避免 屏幕卡顿 需要显示加载框
                //修改数据
                //刷新界面 和数据
                //是否大于1
                if (cnt > 1) {

                    //网络请求 关闭进度框
                    if (NetworkUtils.isConnected()) {
                        // Shows a loading dialog that both callbacks dismiss before doing anything
                        // else.
                        showCompressDialog();
                        //默认减一
                        final int num = cnt - 1;
                        // The setcart request carries the new absolute quantity as num, for
                        // example cnt 3 is sent as "2".
                        final String URL = "http://www.shop.example/mobile/mall?a=setcart&v=1.0";
                        Map<String, String> params = new HashMap<>();
                        params.put("gid", gid);
                        params.put("num", "" + num);
                        JSONObject jsonObject = new JSONObject(params);
                        OkGo.<String>post(URL)//
                                .tag(this)//
                                .upJson(jsonObject)//
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // Dismissed first so that the dialog closes on every
                                        // outcome of a successful HTTP call.
                                        dismissCompressDialog();
                                        String body = response.body();
                                        if (!StringUtils.isEmpty(body)) {
                                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                            String status = mCommonBean.getStatus();

                                            // The local count is lowered only after the server
                                            // accepts. It decreases the stored row value by one
                                            // rather than writing num.
                                            if (StringUtils.equals("0", status)) {
                                                //更新列表
                                                goodsList.get(pos).setCnt(goodsList.get(pos).getCnt() - 1);
                                                // The totals change only if this row is selected;
                                                // settingPrice counts selected rows only.
                                                settingPrice();
                                                mAdapterNotifyDataSetChanged(MyApplication.getHandler(),
                                                        mRecyclerView,
                                                        mAdapter);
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
                                        dismissCompressDialog();
                                        ToastUtils.showShort(UIUtils.getString(R.string.http_error));

                                    }
                                });

                    } else {
                        // Offline: nothing is sent and the quantity stays as it was.
                        ToastUtils.showShort("网络异常，请稍后再试！");
                    }


                } else {
                    // cnt is 1 or less, so no request is made.
                    ToastUtils.showShort("已经是最小个数了");
                }

            }

            // Raises a goods quantity by one, capped by the row's stock. storage is parsed with
            // Integer.parseInt, so a non-numeric value throws NumberFormatException.
            @Override
            public void onItemGoodsAddClick(final int pos, final String gid, final int cnt, String storage) {
                //避免 屏幕卡顿 需要显示加载框
                //修改数据
                //刷新界面 和数据
                //是否小于库存
                if (cnt < Integer.parseInt(storage)) {

                    //网络请求 关闭进度框
                    if (NetworkUtils.isConnected()) {
                        // Same loading dialog pattern as the minus button: shown here and
                        // dismissed in both callbacks.
                        showCompressDialog();
                        // New absolute quantity sent as num. For example, with storage "5", cnt 4
                        // sends "5", while cnt 5 was refused above with a toast.
                        final int num = cnt + 1;
                        final String URL = "http://www.shop.example/mobile/mall?a=setcart&v=1.0";

                        Map<String, String> params = new HashMap<>();
                        params.put("gid", gid);
                        // Sent as strings in a JSON object built from the map.
                        params.put("num", "" + num);
                        JSONObject jsonObject = new JSONObject(params);
                        OkGo.<String>post(URL)//
                                .tag(this)//
                                .upJson(jsonObject)//
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // Closes the loading dialog before the body is checked.
                                        dismissCompressDialog();
                                        String body = response.body();
                                        if (!StringUtils.isEmpty(body)) {
                                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                            String status = mCommonBean.getStatus();

                                            if (StringUtils.equals("0", status)) {
                                                //更新列表
                                                goodsList.get(pos).setCnt(goodsList.get(pos).getCnt() + 1);
                                                // The local count is raised only when the server
                                                // answers status "0"; then the totals and the list
                                                // are refreshed.
                                                settingPrice();
                                                mAdapterNotifyDataSetChanged(MyApplication.getHandler(),
                                                        mRecyclerView,
                                                        mAdapter);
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
                                        dismissCompressDialog();
                                        ToastUtils.showShort(UIUtils.getString(R.string.http_error));

                                    }
                                });

                    } else {
                        // Offline: nothing is sent and no dialog is shown.
                        ToastUtils.showShort("网络异常，请稍后再试！");
                    }

                } else {
                    // cnt has already reached the parsed stock, so no request is made.
                    ToastUtils.showShort("已经是最大库存了");
                }

            }

            // Opens the store page with the store id, name and logo that were copied onto the row.
            @Override
            public void onItemStoreClick(String sid, String sname, String st_pics) {
                //进入商店
                Bundle mBundle = new Bundle();
                //需要传入 店铺ID
                mBundle.putString("store_id", sid);
                //需要传入 店名
                mBundle.putString("store_name", sname);
                //需要传入 店logo
                mBundle.putString("st_pics", st_pics);
                // The three strings go to ShopStoreActivity in a Bundle under the keys store_id,
                // store_name and st_pics.
                ActivityUtils.startActivity(ShopCartNewActivity.this,
                        ShopStoreActivity.class,
                        mBundle);

            }

            // Flips the shop flag of the clicked row and gives every row of the same sid that new
            // selection. Then select-all and the totals are recomputed from all rows.
            @Override
            public void onItemStoreCheckBoxClick(int pos, String sid) {
                //刷新界面 和数据
                //先判断店铺是否被选中
                if (goodsList.get(pos).isShopSelect()) {

                    // The store was selected, so it is cleared and so is each goods row with this
                    // sid.
                    goodsList.get(pos).setShopSelect(false);
                    //遍历全部循环店组合
                    for (int i = 0; i < goodsList.size(); i++) {
                        // Rows are matched by sid across the whole list, not only the contiguous
                        // group below pos.
                        if (StringUtils.equals(sid, goodsList.get(i).getSid())) {
                            goodsList.get(i).setSelect(false);
                        } else if (goodsList.get(pos).isShopSelect()) {
                            goodsList.get(i).setSelect(true);
                        }
                    }
                } else {
                    // The store was unselected, so it becomes selected along with each goods row
                    // with this sid.
                    goodsList.get(pos).setShopSelect(true);
                    //遍历全部循环店组合
                    for (int i = 0; i < goodsList.size(); i++) {
                        // Selects every row whose sid matches the clicked store.
                        if (StringUtils.equals(sid, goodsList.get(i).getSid())) {
                            goodsList.get(i).setSelect(true);
                        } else if (!goodsList.get(pos).isShopSelect()) {
                            goodsList.get(i).setSelect(false);
                        }
                    }

                }

                // Same found-unselected marker as in onItemGoodsCheckBoxClick; it drives the
                // select-all box.
                int sum = 0;

                //查询全部是否都被选中
                for (int j = 0; j < goodsList.size(); j++) {
                    //是否存在不被选中的
                    if (!goodsList.get(j).isSelect()) {
                        //是 设置全选标志位被改变
                        sum++;
                        break;
                    }
                }

                // The box is checked only when no row is unselected.
                if (sum > 0) {
                    isSelectAll = false;
                    mSelectImage.setBackground(mCheckDef);
                } else {
                    mSelectImage.setBackground(mCheckSel);
                    isSelectAll = true;
                }
                // Totals follow the new row flags; the adapter is refreshed after.
                settingPrice();

                mAdapterNotifyDataSetChanged(MyApplication.getHandler(), mRecyclerView, mAdapter);

            }
        });
    }

    /**
     * 调用重新计算收费
     */
    private void settingPrice() {

        // Rebuilds sum and sumPrice from the rows whose isSelect is true, then writes both labels.
        // setTitleState, every adapter callback, both delete paths and the page reset rely on it
        // after changing rows.
        String mPrice = "";
        //计算价格和件数
        sum = 0;
        // Both totals are cleared first, so repeated calls never add up.
        sumPrice = 0;
        // Before the first load, or with an empty cart, the totals stay 0 and mPrice stays "", so
        // the price label shows only the prefix.
        if (goodsList != null && mAdapter != null && goodsList.size() > 0) {

            for (int i = 0; i < goodsList.size(); i++) {
                // Unselected rows add nothing to either total.
                if (goodsList.get(i).isSelect()) {
                    // For example, selected rows 9.9 x 2 and 5 x 1 give sumPrice 24.8 (as a float)
                    // and sum 3.
                    float gprc = Float.parseFloat(goodsList.get(i).getGprc());
                    int cut = goodsList.get(i).getCnt();
                    sumPrice += cut * gprc;
                    sum += cut;
                }

            }
            // Two-decimal text of the float total, for example 24.8 becomes "24.80".
            mPrice = df.format(sumPrice);
        }
        LogUtils.logGGQ("件数：" + sum);
        // sum counts units, so two units of one goods show as "(2件)".
        mTextSum.setText("(" + sum + "件)");
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);


    }

    /**
     * 将刷新操作投递到 handler 上执行
     * 列表正在计算布局时不刷新 重新投递
     *
     * @param handler
     * @param recyclerView
     * @param adapter
     */
    protected void mAdapterNotifyDataSetChanged(final Handler handler, final RecyclerView recyclerView,
                                                final RecyclerView.Adapter adapter) {
        // Posts a full list refresh to the given handler. If RecyclerView is computing a layout
        // when the runnable runs, the request is posted again instead, because RecyclerView does
        // not allow notifyDataSetChanged during layout computation.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Retries by posting again until a run finds no layout being computed.
                if (!recyclerView.isComputingLayout()) {
                    adapter.notifyDataSetChanged();
                } else {
                    mAdapterNotifyDataSetChanged(handler, recyclerView, adapter);
                }
            }
        });
    }

    /**
     * 判断是不是第一项店组合
     *
     * @param list
     */
    public void markStoreFirstRows(List<MyGoods> list) {

        // Sets isFirst to 1 on the first row of each run of equal sid and to 2 on the rest. Only
        // the previous row is compared, so sid A,A,B gives 1,2,1 while A,B,A gives 1,1,1.
        if (list.size() > 0) {
            // The first row always starts a store group.
            list.get(0).setIsFirst(1);
            for (int i = 1; i < list.size(); i++) {
                if (StringUtils.equals(list.get(i).getSid(), list.get(i - 1).getSid())) {
                    //如果商铺ID相同的话 就不是第一项
                    list.get(i).setIsFirst(2);
                } else {
                    ///如果商铺ID不相同的话 就是第一项
                    list.get(i).setIsFirst(1);
                }
            }


        }
    }

    /**
     * 结算和删除逻辑
     * 传入 isPay
     */
    public void setBtnPayAndDel(boolean isPay) {

        // Runs the bottom button's action on the selected rows. With an empty or unloaded list it
        // shows "请先选择商品"; when offline it does nothing.
        if (goodsList != null && mAdapter != null && goodsList.size() > 0) {
            if (NetworkUtils.isConnected()) {
                //是否有被选中的
                boolean isSelect = false;

                // Rebuilt on each press, so it holds only the rows selected at this moment.
                mSelectGoods = new ArrayList<>();

                //遍历有没有被选中的
                for (int i = 0; i < goodsList.size(); i++) {

                    // Stops at the first selected row; this flag decides between acting and
                    // showing a prompt.
                    if (goodsList.get(i).isSelect()) {
                        isSelect = true;
                        break;
                    }
                }
                //统计被选中的
                for (int i = 0; i < goodsList.size(); i++) {

                    // Copies the selected rows in list order. The row objects are shared with
                    // goodsList.
                    if (goodsList.get(i).isSelect()) {

                        mSelectGoods.add(goodsList.get(i));
                    }
                }

                // isPay is isState, so normal mode checks out and edit mode deletes.
                if (isPay) {//立即支付
                    LogUtils.logGGQ("结算");

                    // Without any selection, checkout shows "请先选择商品".
                    if (isSelect) {

                        /**
                         * sid 商店编号
                         *cnt 商品数量
                         * gid 商品编号
                         */
                        orderList = new ArrayList<>();

                        // One ShopOrderBean per selected row holding gid, the quantity as a string
                        // and sid.
                        for (int i = 0; i < mSelectGoods.size(); i++) {
                            mOrder = new ShopOrderBean();
                            mOrder.setGid(mSelectGoods.get(i).getGid());
                            mOrder.setCnt("" + mSelectGoods.get(i).getCnt());
                            mOrder.setSid(mSelectGoods.get(i).getSid());
                            orderList.add(mOrder);
                            LogUtils.logGGQ("支付：：：" + mSelectGoods.get(i).getGname());
                        }

                        // total_fee  总金额
                        String mPrice = df.format(sumPrice);
                        // The fee comes from the sumPrice field as it was last recomputed, not
                        // from a new pass over mSelectGoods.
                        LogUtils.logGGQ("结算 金额：" + mPrice);

                        Bundle mBundle = new Bundle();
                        // The order list is passed as a Serializable under "goods", with the
                        // formatted total under "total_fee".
                        mBundle.putSerializable("goods", orderList);
                        mBundle.putString("total_fee", mPrice);
                        ActivityUtils.startActivity(ShopCartNewActivity.this,
                                SubmitOrderActivity.class,
                                mBundle);

                    } else {
                        ToastUtils.showShort("请先选择商品");
                    }

                } else {//删除
                    LogUtils.logGGQ("删除");

                    // In delete mode with nothing selected, nothing happens and no message is
                    // shown.
                    if (isSelect) {

                        // MyUtils.listToNewGoodsString turns all selected rows into the one gid
                        // value sent to the delete-all endpoint.
                        final String mGid = MyUtils.listToNewGoodsString(mSelectGoods);

                        new CircleDialog.Builder(ShopCartNewActivity.this)
                                .setCanceledOnTouchOutside(true)
                                .setCancelable(true)
                                .setTitle("提示:")
                                .setText("确定删除这些商品吗？")
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // One request deletes every selected goods item on the
                                        // server, after the user confirms.
                                        final String URL = "http://www.shop.example/mobile/mall?a=delallcart&v=1.0";

                                        Map<String, String> params = new HashMap<>();
                                        // The combined gid string is the only parameter in the
                                        // JSON body.
                                        params.put("gid", mGid);
                                        JSONObject jsonObject = new JSONObject(params);
                                        OkGo.<String>post(URL)//
                                                .tag(this)//
                                                .upJson(jsonObject)//
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        String body = response.body();
                                                        LogUtils.logGGQ("全部删除：" + body);
                                                        // The local list changes only when the server
                                                        // answers status "0".
                                                        if (!StringUtils.isEmpty(body)) {
                                                            CommonBean mCommonBean = JSON.parseObject(body, CommonBean.class);
                                                            if (StringUtils.equals(mCommonBean.getStatus(), "0")) {
                                                                //删除列表
                                                                for (int i = 0; i < mSelectGoods.size(); i++) {
                                                                    // Each deleted row is matched by gid against
                                                                    // goodsList.
                                                                    String gid = mSelectGoods.get(i).getGid();
                                                                    for (int j = 0; j < goodsList.size(); j++) {
                                                                        if (StringUtils.equals(gid, goodsList.get(j).getGid())) {
                                                                            goodsList.remove(j);
                                                                        }
                                                                    }
                                                                }

                                                                // Rows were removed, so the store first-row marks
                                                                // and the totals are recomputed before the refresh
                                                                // is posted.
                                                                markStoreFirstRows(goodsList);
                                                                settingPrice();
                                                                mAdapterNotifyDataSetChanged(
                                                                        MyApplication.getHandler(),
                                                                        mRecyclerView, mAdapter);

                                                                // Once the last row is gone, the empty layout
                                                                // replaces the list and its button finishes the
                                                                // activity.
                                                                if (goodsList.size() == 0) {
                                                                    //显示空 布局
                                                                    mTextState.setVisibility(View.INVISIBLE);
                                                                    layoutData.setVisibility(View.GONE);
                                                                    layoutEmpty.setVisibility(View.VISIBLE);
                                                                    mStateBtnEmpty.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            finish();
                                                                        }
                                                                    });
                                                                }
                                                            } else {
                                                                // Status other than "0": shows the server's error
                                                                // text if there is any, and keeps the rows.
                                                                String error = mCommonBean.getError();
                                                                if (!StringUtils.isEmpty(error)) {
                                                                    ToastUtils.showShort("" + error);
                                                                }

                                                            }
                                                        } else {
                                                            // An empty body leaves the list unchanged and shows
                                                            // http_data_error.
                                                            ToastUtils.showShort(R.string.http_data_error);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Response<String> response) {
                                                        super.onError(response);
                                                        // A failed request also reports http_data_error, and
                                                        // the list is left as it was.
                                                        ToastUtils.showShort(R.string.http_data_error);
                                                    }
                                                });

                                    }
                                })
                                .show();

                    }

                }
            }


        } else {
            ToastUtils.showShort("请先选择商品");
        }


    }

    /**
     * Only logs the request and result codes; no result changes the cart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtils.logGGQ("requestCode:" + requestCode);
        LogUtils.logGGQ("resultCode:" + resultCode);

    }

    /**
     * Rebuilds the rows after a code-3 event, using the same field copy as procesData. goodsList
     * is cleared and refilled rather than replaced, so it stays the same list object handed to the
     * adapter in procesData.
     */
    private void procesRefreshData(List<ShopCartNewBean.DataEntity> mReData) {
        //删除总列表
        goodsList.clear();
        // The new rows are collected here first and marked before being added to goodsList.
        reGoodsList = new ArrayList<>();
        // Flattens each store group into one row per goods item, like procesData.
        for (int i = 0; i < mReData.size(); i++) {

            List<ShopCartNewBean.DataEntity.DatEntity> datList = mReData.get(i).getDat();

            for (int j = 0; j < datList.size(); j++) {

                // A new MyGoods per goods; gid and time become strings by concatenation with "".
                mGoods = new MyGoods();

                mGoods.setAttach(datList.get(j).getAttach());
                mGoods.setCnt(datList.get(j).getCnt());
                mGoods.setFlag(datList.get(j).getFlag());
                mGoods.setGid("" + datList.get(j).getGid());
                mGoods.setGimg(datList.get(j).getGimg());

                mGoods.setGname(datList.get(j).getGname());
                mGoods.setGprc(datList.get(j).getGprc());
                mGoods.setGspes(datList.get(j).getGspes());
                mGoods.setIs_select(datList.get(j).getIs_select());
                mGoods.setMprc(datList.get(j).getMprc());
                mGoods.setTime("" + datList.get(j).getTime());
                mGoods.setStorage(datList.get(j).getStorage());

                // Store fields are taken from the outer group so that each row carries its store.
                mGoods.setSid(mReData.get(i).getSid());
                mGoods.setSname(mReData.get(i).getSname());
                mGoods.setSt_pics(mReData.get(i).getSt_pics());

                // All selection state is dropped on refresh, matching the totals reset below.
                mGoods.setSelect(false);//商品默认没被选中
                mGoods.setShopSelect(false);//店铺默认没被选中

                //默认商品是第一项
                mGoods.setIsFirst(1);
                // isFirst starts at 1 and is fixed by markStoreFirstRows below.
                reGoodsList.add(mGoods);

            }
        }
        //重新遍历判断是否是店铺的第一项 用来显示店名
        markStoreFirstRows(reGoodsList);
        //添加总列表
        goodsList.addAll(reGoodsList);
        // The data view is shown again because an earlier response may have switched to the empty
        // layout.
        LogUtils.logGGQ("goodsList 长度：：" + goodsList.size());
        mTextState.setVisibility(View.VISIBLE);
        layoutData.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        // With every row unselected, select-all is cleared and the box unchecked.
        isSelectAll = false;
        mSelectImage.setBackground(mCheckDef);
        //重设text
        sum = 0;
        // The totals are zeroed directly, matching the all-unselected rows, instead of calling
        // settingPrice.
        sumPrice = 0;
        mTextSum.setText("(" + sum + "件)");
        String mPrice = df.format(sumPrice);
        // Writes the zero price as the prefix plus "0.00". The list refresh that follows runs
        // directly, not through the handler.
        mTextPrice.setText(UIUtils.getString(R.string.mprice) + mPrice);
        //刷新列表
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示加载框
     */
    protected PictureDialog compressDialog;

    /**
     * Shows a new PictureDialog as the loading indicator used by the quantity buttons.
     */
    protected void showCompressDialog() {
        // Closes any dialog still showing first, so at most one loading dialog is left on screen.
        dismissCompressDialog();
        compressDialog = new PictureDialog(this);
        compressDialog.show();
    }

    /**
     * Closes the loading dialog if it exists and is showing; calling it with no dialog does
     * nothing.
     */
    protected void dismissCompressDialog() {
        // Any exception thrown while dismissing is caught and printed, so the callbacks that call
        // this keep running.
        try {
            if (compressDialog != null && compressDialog.isShowing()) {
                compressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
