/*
 * Shows an order-confirmation screen for community-shop goods: it fetches settlement data for the
 * goods ids passed in the launching Intent, shows the shop, the goods and the total, then posts an
 * order and opens the cashier screen. initTitle stores the extras Bundle and the "type" value, and
 * initData later reads "id" (and setDataView reads "price") from that same Bundle. initData's
 * success callback hands the parsed bean to setDataView. setDataView builds the order JSON into
 * the params field and wires the pay text to submitOrder. MultipleStatusView switches between
 * loading, empty, error and content, and its retry button reruns initData.
 */
package com.torvibex.healthymall.module.home.first.community;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.activity.ActBaiduMapActivity;
import com.torvibex.healthymall.module.home.first.community.adapter.CommunityOrderAdapter;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityOrderBean;
import com.torvibex.healthymall.module.home.first.community.bean.CommunityPayOrder;
import com.torvibex.healthymall.module.home.shop.bean.GoodsOrderBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommunityOrderActivity extends BaseActivity {
    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.comyOrder_text_name)
    TextView mTextName;
    @BindView(R.id.comyOrder_text_adsFlage)
    TextView mTextAdsFlage;
    @BindView(R.id.comyOrder_text_ads)
    TextView mTextAds;
    @BindView(R.id.comyOrder_ads_ll)
    LinearLayout mAdsLL;
    @BindView(R.id.comyOrder_text_time)
    TextView mTextTime;

    @BindView(R.id.comyOrder_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.comyOrder_text_pay)
    TextView mTextPay;
    @BindView(R.id.comyOrder_text_total)
    TextView mTextTotal;

    @BindView(R.id.comy_order_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    private MyApplication appCtx;
    /**
     * Display price and item count passed to the adapter; they stay "" until setDataView picks
     * them by type.
     */
    private String mPrice = "";
    private String mNum = "";

    private Bundle mBundle;
    /**
     * Read from the extras in initTitle; Bundle.getInt returns 0 when the key is absent, and then
     * setDataView leaves mPrice and mNum unchanged.
     */
    private int type;
    private CommunityOrderAdapter mAdapter;
    /**
     * Scratch reference: each loop pass in setDataView assigns a new GoodsEntity, so list entries
     * never share an instance.
     */
    private CommunityPayOrder.GoodsEntity mPayGoods;
    private List<CommunityPayOrder.GoodsEntity> mPayGoodsList;
    /**
     * Serialized order body built by setDataView and sent on pay click; initData's local Map of
     * the same name shadows it and never touches this field.
     */
    private String params;

    @Override
    public int setLayout() {
        return R.layout.activity_community_order;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitleTvl.setBackground(titleLeft);
        mTitleTvc.setText("提交订单");
        mBundle = getIntent().getExtras();
        type = mBundle.getInt("type");
        appCtx = MyApplication.getContext();
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initEvent() {
        initData();
        // The retry listener is registered after the first load has started; each retry repeats
        // the whole fetch, and with it the content binding that setDataView does.
        mMultipleStatusView.setOnRetryClickListener(onRetryClickListener);
    }

    /**
     * Initialized at construction, so it already exists when initEvent registers it.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            initData();
        }
    };

    @OnClick(R.id.title_tvl_l)
    public void onClickBack() {
        finish();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取购物车－结算数据
     */
    private void initData() {
        mMultipleStatusView.showLoading();
        String id = mBundle.getString("id");
        Map<String, String> params = new HashMap<String, String>();
        params.put("goods_ids", id);
        // The request body is a single JSON object {"goods_ids": id}; tag(this) groups the request
        // under this activity so OkGo can cancel it by tag.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://shop.example/mobile/cart?a=addsettlement").tag(this).upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("购物车结算的body ：" + body);
                                CommunityOrderBean mCommunityOrderBean = JSON.parseObject(body, CommunityOrderBean.class);
                                // Only status "0" counts as success; any other status shows the
                                // empty view rather than the error view.
                                if (StringUtils.equals(mCommunityOrderBean.getStatus(), "0")) {
                                    List<CommunityOrderBean.DataEntity> mDataEntity = mCommunityOrderBean.getData();
                                    // A null or empty list shows the empty view.
                                    if (mDataEntity == null || mDataEntity.isEmpty()) {
                                        mMultipleStatusView.showEmpty();
                                    } else {
                                        mMultipleStatusView.showContent();
                                        // setDataView runs inside the try, so an exception while
                                        // binding views also ends on the error view.
                                        setDataView(mCommunityOrderBean);
                                    }
                                } else {
                                    mMultipleStatusView.showEmpty();
                                }
                            } catch (Exception e) {
                                mMultipleStatusView.showError();
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                            }
                        } else {
                            // A blank response body is treated as an error, not as empty.
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mMultipleStatusView.showError();
                    }
                });
    }

    private void setDataView(final CommunityOrderBean data) {
        mTextName.setText(data.getShop_name());
        mTextAds.setText(data.getShop_address());
        /**
         * type==1,单件商品开定，显示数量为 1
         * type==2,购物车加购的商品，显示数量为 该订单中商品总件数
         */
        if (type == 1) {
            // Example: type 1 with extras price "25.00" shows mprice + "25.00" and a count of "1";
            // type 2 shows the server's order_total and goods_num instead.
            mPrice = mBundle.getString("price");
            mNum = "1";
        } else if (type == 2) {
            mPrice = data.getOrder_total();
            mNum = data.getGoods_num();
        }
        // The total text is the R.string.mprice prefix followed by mPrice, with no formatting of
        // the number.
        mTextTotal.setText(UIUtils.getString(R.string.mprice) + mPrice);
        mAdapter = new CommunityOrderAdapter(this, data.getData(), mPrice, mNum);
        mRecyclerView.setAdapter(mAdapter);

        // Tapping the address row opens the map screen with the shop's address and coordinates;
        // this Bundle is a new local and does not replace the mBundle field.
        mAdsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString("address", data.getShop_address());
                mBundle.putString("longitude", data.getShop_lng());
                mBundle.putString("latitude", data.getShop_lat());
                mBundle.putString("title", " 社区便利");
                ActivityUtils.startActivity(CommunityOrderActivity.this, ActBaiduMapActivity.class, mBundle);
            }
        });

        /**
         * 提交订单的参数
         */
        mPayGoodsList = new ArrayList<>();
        for (int i = 0; i < data.getData().size(); i++) {
            List<CommunityOrderBean.DataEntity.DatEntity> mDat = data.getData().get(i).getDat();
            for (int j = 0; j < mDat.size(); j++) {
                String cnt = mDat.get(j).getCnt();
                String gid = mDat.get(j).getId();
                mPayGoods = new CommunityPayOrder.GoodsEntity();
                mPayGoods.setGid(gid);
                mPayGoods.setCnt(cnt);
                mPayGoodsList.add(mPayGoods);
            }
        }

        /**
         * 提交订单
         */
        CommunityPayOrder mOrder = new CommunityPayOrder();
        // The submitted total and the total forwarded to the cashier both come from order_total,
        // even for type 1, where the displayed price comes from the extras.
        mOrder.setTotal_fee(data.getOrder_total());
        mOrder.setPayment_type("online");//线上支付
        mOrder.setR_address(data.getShop_address());
        // The buyer coordinates are read from the application object at this moment and turned
        // into strings by concatenation with "".
        mOrder.setBuyer_log(appCtx.getLongitude() + "");
        mOrder.setBuyer_lat(appCtx.getLatitude() + "");
        mOrder.setGoods(mPayGoodsList);
        // The JSON is fixed here. The pay click sends this snapshot, so later changes to
        // mPayGoodsList or the bean do not alter it.
        params = new Gson().toJson(mOrder);
        /**
         * 提交订单，跳转支付界面
         */
        mTextPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so that repeated taps cannot post the order twice; submitOrder's
                // onFinish enables it again.
                mTextPay.setEnabled(false);
                submitOrder(params, data.getOrder_total());
            }
        });
    }

    /**
     * 提交订单
     */
    private void submitOrder(String mParams, final String mTotal_fee) {
        LogUtils.logGGQ("提交订单的参数 ：" + mParams);
        OkGo.<String>post("https://shop.example/mobile/order?a=goods").tag(this)
                .upJson(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            try {
                                LogUtils.logGGQ("提交订单的body ：" + body);
                                GoodsOrderBean mGoodsOrderBean = JSON.parseObject(body, GoodsOrderBean.class);
                                // A success status with null data, or with data whose toString is
                                // empty, only shows a data-error toast and stays on this screen.
                                if (StringUtils.equals(mGoodsOrderBean.getStatus(), "0")) {
                                    GoodsOrderBean.DataEntity mDataEntity = mGoodsOrderBean.getData();
                                    if (mDataEntity == null || StringUtils.isEmpty(mDataEntity.toString())) {
                                        ToastUtils.showShort(UIUtils.getString(R.string.http_data_error));
                                    } else {
                                        String pay_sn = mGoodsOrderBean.getData().getPay_sn();
                                        Bundle mBundle = new Bundle();
                                        // The cashier screen receives type 7, the pay_sn returned
                                        // by the server and the total captured at click time.
                                        mBundle.putInt("type", 7);
                                        mBundle.putString("pay_sn", pay_sn);
                                        mBundle.putString("total_fee", mTotal_fee);
                                        ActivityUtils.startActivity(CommunityOrderActivity.this, ComyCashierActivity.class, mBundle);
                                        // Finishing after the launch means that going back from
                                        // the cashier does not return to this form.
                                        finish();
                                    }
                                } else {
                                    // A failure status shows the server's error text; when that
                                    // text is empty, nothing is shown.
                                    String error = mGoodsOrderBean.getError();
                                    if (!StringUtils.isEmpty(error)) {
                                        ToastUtils.showShort(error);
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure is only logged with no toast, but onFinish still
                                // enables the pay button again.
                                e.printStackTrace();
                                LogUtils.logGGQ("Exception:" + getClass().getSimpleName());
                            }
                        } else {
                            ToastUtils.showShort(UIUtils.getString(R.string.http_data_error));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(UIUtils.getString(R.string.http_error));
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after either onSuccess or onError, so the pay button
                        // is enabled again on every outcome.
                        super.onFinish();
                        mTextPay.setEnabled(true);
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
}
