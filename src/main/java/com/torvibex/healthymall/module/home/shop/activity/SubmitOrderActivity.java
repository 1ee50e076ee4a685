/*
 * Confirms a shop order before payment. The screen reads the chosen goods and their total fee from
 * the launching intent, loads the default shipping address into six labels, and posts a settlement
 * request that returns the item rows and the freight shown in the list and the payable total. The
 * pay button gets its listener only after settlement succeeds. It builds an addorder request from
 * the goods and the address labels, and on success opens CashierActivity with the order and pay
 * identifiers. Changing the address goes through ShopAddressActivity, with the six address values
 * passed back and forth under fixed SharedPreferences keys.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Intent;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.activity.service.ShopAddressActivity;
import com.torvibex.healthymall.module.home.shop.adapter.SubmitOrderAdapter;
import com.torvibex.healthymall.module.home.shop.bean.GoodsOrder;
import com.torvibex.healthymall.module.home.shop.bean.GoodsOrderBean;
import com.torvibex.healthymall.module.home.shop.bean.MyGoodsBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopAddressBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopOrderBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopPayBean;
import com.torvibex.healthymall.module.home.shop.bean.SubmitOrderBean;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.MyUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商城：订单提交页面
 */
public class SubmitOrderActivity extends BaseActivity {


    //绑定组件
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mTitlel;
    @BindView(R.id.title_tvc)
    TextView mTitlec;
    /**
     * The settlement requests alone drive this view through loading, content, empty and error; the
     * default-address request never touches it.
     */
    @BindView(R.id.submit_order_multipleStatusView)
    MultipleStatusView mMultipleStatusView;


    @BindView(R.id.submit_order_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Tapping this row opens the address picker, but only once setNewShopView has installed the
     * click listener.
     */
    @BindView(R.id.submit_order_address_ll)
    LinearLayout addressll;
    /**
     * These six address labels are both the display and the only data source for the order
     * address: httpNewPlay reads them back, trims them, and refuses to submit while any of them is
     * empty.
     */
    @BindView(R.id.submit_order_text_name)
    TextView mTextName;
    @BindView(R.id.submit_order_text_rcity)
    TextView mTextRcity;
    @BindView(R.id.submit_order_text_rcounty)
    TextView mTextRcounty;
    @BindView(R.id.submit_order_text_raddress)
    TextView mTextRaddress;
    @BindView(R.id.submit_order_text_rprovince)
    TextView mTextRprovince;
    @BindView(R.id.submit_order_text_tel)
    TextView mTextTel;
    /**
     * Shows the payable amount, which is the goods total plus freight, formatted with df.
     */
    @BindView(R.id.submit_order_text_total)
    TextView mTextTotal;
    /**
     * No click listener is attached here until a settlement response with status "0" arrives, so
     * before that point this class does nothing when the button is tapped.
     */
    @BindView(R.id.submit_order_text_pay)
    TextView mTextPay;
    @BindView(R.id.submit_order_text_this)
    TextView mTextThis;


    //加载UI Drawable
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    //适配器
    private SubmitOrderAdapter mAdapter;

    //布局
    private LinearLayoutManager layoutManager;

    //resquestCode
    private static final int REUESTCODE = 2;


    //参数

    private SubmitOrderBean mBean;
    private ShopOrderBean mOrder;
    private List<ShopOrderBean> orderList;
    private Double total;
    private Double mTotal;
    private Double mTotalPrice;
    private String dTotalPrice;


    /**
     * The pattern keeps at most two decimal places and drops trailing zeros, for example 20.5
     * gives "20.5" and 3.0 gives "3". It uses DecimalFormat's default half-even rounding.
     */
    DecimalFormat df = new DecimalFormat("#.##");


    private String ids;
    private List<MyGoodsBean> goodsBeanList;
    private SPUtils sp;

    //接收传递数据
    private Bundle mBundle;
    /**
     * The goods total from the launching intent, kept as text. setNewShopView parses it as a float
     * and sends it unchanged as the order's total_fee, so it excludes freight.
     */
    private String total_fee;
    /**
     * The goods passed in by the caller. They are sent as the settlement goods_ids source, handed
     * to the adapter, and submitted as the order's goods.
     */
    private List<ShopOrderBean> goodsList;
    private ShopPayBean mShopPayBean;


    @Override
    public int setLayout() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void initTitle() {

        // initToolBar comes from BaseActivity; the left title view then gets the back-arrow
        // drawable and the centre title a fixed caption.
        initToolBar(mToolbar);
        mTitlel.setBackground(titleLeft);
        mTitlec.setText("提交订单");
    }

    @Override
    public void initView() {


        // initData starts the default-address request before sp is assigned. This order is fine,
        // because the request callback never uses sp; sp is only needed later by the address click
        // handler and onActivityResult.
        initData();
        sp = MyApplication.getSP();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list's size does not depend on adapter contents here, so fixed size lets
        // RecyclerView skip relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initData() {
        //接收传递数据
        mBundle = getIntent().getExtras();
        // This needs the intent to carry extras, with "goods" as a Serializable List of
        // ShopOrderBean and "total_fee" as a String. If there are no extras, mBundle is null and
        // this line throws.
        goodsList = (List<ShopOrderBean>) mBundle.getSerializable("goods");
        total_fee = mBundle.getString("total_fee");

        // The address fetch runs asynchronously; the labels fill in whenever the response arrives,
        // independent of the settlement request.
        addressInfo();
    }

    /**
     * Fetches the user's default shipping address with a GET, tagged with the activity so OkGo can
     * cancel it by tag, and copies the six fields into the address labels.
     */
    private void addressInfo() {
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=addressdefinfo")
                .tag(this)//请求标记
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        LogUtils.logGGQ("提交订单 body" + body);
                        // An empty body is ignored without a toast, which leaves the address
                        // labels blank.
                        if (!StringUtils.isEmpty(body)) {

                            //解析json
                            ShopAddressBean mShopAddressBean = JSON.parseObject(body, ShopAddressBean.class);
                            // A status of "0" means success in every response this class parses;
                            // any other status is ignored here.
                            if (StringUtils.equals(mShopAddressBean.getStatus(), "0")) {

                                ShopAddressBean.DataEntity mDataEntity = mShopAddressBean.getData();
                                // Missing data, or data whose toString is empty, leaves the labels
                                // untouched. With blank labels, the pay button later shows the
                                // "请选择收货地址" toast instead of submitting.
                                if (mDataEntity == null || StringUtils.equals("", mDataEntity.toString())) {
                                } else {
                                    mTextName.setText(mDataEntity.getRname());
                                    mTextRcity.setText(mDataEntity.getRcity());
                                    mTextRcounty.setText(mDataEntity.getRcounty());
                                    mTextRaddress.setText(mDataEntity.getRaddress());
                                    mTextRprovince.setText(mDataEntity.getRprovince());
                                    mTextTel.setText(mDataEntity.getRtel());
                                }

                            } else {

                            }
                        }

                    }

                    // Only the default handling runs on failure, so the user sees no message and
                    // the address stays blank until picked manually.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void setShopView() {
        //正在加载
        mMultipleStatusView.showLoading();


        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", ids);

        JSONObject jsonObject = new JSONObject(params);

        LogUtils.logGGQ("ids:::" + ids);
        //去结算
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=addsettlement")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();

                        LogUtils.logGGQ("购物车结算的接口：" + body);

                        if (!StringUtils.isEmpty(body)) {

                            //解析json
                            mBean = JSON.parseObject(body, SubmitOrderBean.class);
                            if (StringUtils.equals(mBean.getStatus(), "0")) {

                                mMultipleStatusView.showContent();

                                //返回数据
                                List<SubmitOrderBean.DataEntity> mDataEntity = mBean.getData();

                                total = 0.0;
                                mTotal = 0.0;
                                orderList = new ArrayList<>();

                                for (int i = 0; i < goodsBeanList.size(); i++) {

                                    total = total + Double.parseDouble(goodsBeanList.get(i).getGprc()) * Integer
                                            .parseInt(goodsBeanList.get(i).getCnt());
                                    mTotal = total * 1000;
                                    String mPrice = df.format(mTotal);
                                    mTotal = Double.parseDouble(mPrice) / 1000;

                                    mOrder = new ShopOrderBean();
                                    mOrder.setGid(goodsBeanList.get(i).getGid() + "");
                                    mOrder.setCnt(goodsBeanList.get(i).getCnt() + "");
                                    orderList.add(mOrder);
                                }

                                //设置适配器
                                mAdapter = new SubmitOrderAdapter(SubmitOrderActivity.this, mDataEntity, mBean
                                        .getTotal_freight(), mTotal + "", goodsList);
                                //设置Adapter
                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                                //实付款
                                if (mBean != null) {

                                    String freight = mBean.getTotal_freight();
                                    if (StringUtils.equals("0", freight)) {
                                        mTextTotal.setText("实付款:" + UIUtils.getString(R.string.mprice) +
                                                String.valueOf(
                                                mTotal));
                                    } else {
                                        Double mFreight = Double.parseDouble(freight);
                                        mFreight = mFreight * 1000;
                                        String mPrice = df.format(mFreight);
                                        mFreight = Double.parseDouble(mPrice) / 1000;
                                        LogUtils.logGGQ("打印1：" + mFreight);

                                        LogUtils.logGGQ("打印2：" + String.valueOf(mTotal));

                                        mTotalPrice = mFreight + mTotal;
                                        dTotalPrice = df.format(mTotalPrice);
                                        LogUtils.logGGQ("打印3：" + dTotalPrice);
                                        mTextTotal.setText("实付款:" + UIUtils.getString(R.string.mprice) +
                                                dTotalPrice);

                                    }
                                }


                                mTextPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        httpPlay();
                                    }
                                });


                            } else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });


        //修改收货地址
        addressll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //保存用户名
                sp.put("goodname", mTextName.getText().toString().trim());
                //保存手机号
                sp.put("goodphone", mTextTel.getText().toString().trim());
                //保存所在省份
                sp.put("goodprovice", mTextRprovince.getText().toString().trim());
                //保存所在城市
                sp.put("goodscity", mTextRcity.getText().toString().trim());
                //保存所在区县
                sp.put("goodscount", mTextRcounty.getText().toString().trim());
                //保存详细地址
                sp.put("goodaddress", mTextRaddress.getText().toString().trim());

                startActivityForResult(new Intent(SubmitOrderActivity.this, ShopAddressActivity.class),
                        REUESTCODE);

            }
        });


    }

    /**
     * Submits the order. It validates the address labels, serialises a GoodsOrder with Gson, posts
     * it to the addorder endpoint, and on success hands order_id, pay_sn and the freight-inclusive
     * price to CashierActivity.
     */
    private void httpNewPlay(final String total_fee, final String price) {
        //添加订单接口

        String name = mTextName.getText().toString().trim();
        String tel = mTextTel.getText().toString().trim();
        String province = mTextRprovince.getText().toString().trim();
        String city = mTextRcity.getText().toString().trim();
        String county = mTextRcounty.getText().toString().trim();
        String address = mTextRaddress.getText().toString().trim();

        //判断是否为空
        if (StringUtils.isEmpty(name) ||
                StringUtils.isEmpty(tel) ||
                StringUtils.isEmpty(province) ||
                StringUtils.isEmpty(city) ||
                StringUtils.isEmpty(county) ||
                StringUtils.isEmpty(address)) {

            ToastUtils.showShort("请选择收货地址");

        } else {
            //组装地址对象
            if (goodsList == null || goodsList.size() <= 0) {

            } else {

                LogUtils.logGGQ("立即提交：" + goodsList.size());
                GoodsOrder.RAddressEntity mRAddressEntity = new GoodsOrder.RAddressEntity();
                mRAddressEntity.setRname(name);
                mRAddressEntity.setRtel(tel);
                mRAddressEntity.setRprovince(province);
                mRAddressEntity.setRcity(city);
                mRAddressEntity.setRcounty(county);
                mRAddressEntity.setRaddress(address);

                //组装addorder对象
                GoodsOrder mGoodsOrder = new GoodsOrder();
                // Goods come straight from the intent's list, and total_fee is the goods-only
                // amount. With the example above, the server gets "12.5" while the cashier gets
                // the text of 20.5.
                mGoodsOrder.setGoods(goodsList);
                mGoodsOrder.setTotal_fee(total_fee);  //商品合计总金额
                mGoodsOrder.setPayment_type("online");
                mGoodsOrder.setR_address(mRAddressEntity);


                // Gson serialises the whole GoodsOrder, including the nested address entity, into
                // the JSON string sent by upJson.
                String params = new Gson().toJson(mGoodsOrder);

                LogUtils.logGGQ("提交地址：" + mRAddressEntity.toString());

                OkGo.<String>post("http://www.mall.example/mobile/mall?a=addorder")
                        .tag(this)
                        .upJson(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                String body = response.body();
                                LogUtils.logGGQ("提交订单body::" + body);
                                if (!StringUtils.isEmpty(body)) {

                                    //解析json
                                    GoodsOrderBean mGoodsOrderBean = JSON.parseObject(body, GoodsOrderBean.class);
                                    // Success needs status "0". Any other status shows the
                                    // server's error text if there is one, or nothing at all.
                                    if (StringUtils.equals(mGoodsOrderBean.getStatus(), "0")) {

                                        String pay_sn = mGoodsOrderBean.getData().getPay_sn();
                                        String order_id = mGoodsOrderBean.getData().getOrder_id();
                                        // Without a pay_sn the user stays on this screen, and no
                                        // message is shown.
                                        if (!StringUtils.isEmpty(pay_sn)) {

                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("order_id", order_id);
                                            mBundle.putString("pay_sn", pay_sn);
                                            // The cashier receives the freight-inclusive price
                                            // text passed in from setNewShopView, not the
                                            // total_fee sent to the server.
                                            mBundle.putString("total_fee", price);
                                            // type is fixed at 2 for orders placed from this
                                            // screen.
                                            mBundle.putInt("type", 2);
                                            ActivityUtils.startActivity(SubmitOrderActivity.this, CashierActivity
                                                    .class, mBundle);
                                            // Finishing removes this screen from the back stack,
                                            // so going back from the cashier does not return to an
                                            // order that was already submitted.
                                            finish();
                                        }

                                    } else {
                                        String error = mGoodsOrderBean.getError();
                                        if (!StringUtils.isEmpty(error)) {
                                            ToastUtils.showShort(error);
                                        }
                                    }
                                } else {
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

    /**
     * Restores the address labels from the six SharedPreferences keys after the address picker
     * returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtils.logGGQ("requestCode" + requestCode);
        LogUtils.logGGQ("resultCode" + resultCode);

        // A cancelled picker is accepted as well as resultCode 2, and either way the labels are
        // reloaded from the stored keys. Any other request or result code is ignored.
        if (requestCode == REUESTCODE && (resultCode == 2 || resultCode == RESULT_CANCELED)) {

            String name = sp.getString("goodname");
            String tel = sp.getString("goodphone");
            String province = sp.getString("goodprovice");
            String city = sp.getString("goodscity");
            String county = sp.getString("goodscount");
            String address = sp.getString("goodaddress");
            // The labels are updated only when none of the six stored values is null. Otherwise
            // all six keep their current text.
            if (name == null || address == null || tel == null || province == null || city == null || county ==
                    null) {

            } else {
                LogUtils.logGGQ("name" + name);
                //修改地址结果后更新收货地址
                mTextName.setText(name);
                mTextTel.setText(tel);
                mTextRprovince.setText(province);
                mTextRcity.setText(city);
                mTextRcounty.setText(county);
                mTextRaddress.setText(address);
            }
        }
    }

    @Override
    public void initEvent() {

        // Settlement is requested once here. Both the total and the pay button depend on its
        // response.
        setNewShopView();
    }

    /**
     * Posts the goods to the settlement endpoint, fills the list with the returned rows and
     * freight, shows goods total plus freight, and wires the pay button to httpNewPlay. It also
     * installs the address-row click listener, right away and independent of the network result.
     */
    private void setNewShopView() {
        //正在加载
        mMultipleStatusView.showLoading();
        Map<String, String> params = new HashMap<>();
        // MyUtils.listTo3Goods turns goodsList into the single goods_ids string the endpoint
        // expects.
        params.put("goods_ids", MyUtils.listTo3Goods(goodsList));
        // The one-entry map becomes a JSON body of the form {"goods_ids": "..."} that upJson sends
        // as the POST payload.
        JSONObject jsonObject = new JSONObject(params);
        //去结算
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=addsettlement")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        LogUtils.logGGQ("新购物车结算的接口：" + body);

                        if (!StringUtils.isEmpty(body)) {

                            //解析json
                            SubmitOrderBean mBean = JSON.parseObject(body, SubmitOrderBean.class);
                            // This local mBean shadows the field of the same name, so the field is
                            // not updated by this path. A non-"0" status switches to the empty
                            // view, and the pay button stays unwired.
                            if (StringUtils.equals(mBean.getStatus(), "0")) {

                                mMultipleStatusView.showContent();

                                //设置适配器
                                mAdapter = new SubmitOrderAdapter(SubmitOrderActivity.this, mBean.getData(), mBean
                                        .getTotal_freight(), total_fee, goodsList);
                                //设置Adapter
                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                                //实付款
                                float mPrice = Float.parseFloat(total_fee) + Float.parseFloat(mBean
                                        .getTotal_freight());
                                mTextTotal.setText("实付款:" + UIUtils.getString(R.string.mprice) +
                                        df.format(mPrice));


                                // A later successful settlement replaces this listener, so the
                                // button always uses the latest computed amount.
                                mTextPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Two different amounts go on: total_fee without freight
                                        // for the order request, and the unformatted float text of
                                        // mPrice, with freight, for the cashier screen.
                                        httpNewPlay(total_fee, mPrice + "");
                                    }
                                });


                            } else {
                                mMultipleStatusView.showEmpty();
                            }
                        } else {
                            // An empty body counts as a data error: the error view is shown along
                            // with a toast.
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_data_error);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network failure only a toast is shown.
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });

        //修改收货地址
        addressll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //保存用户名
                sp.put("goodname", mTextName.getText().toString().trim());
                //保存手机号
                sp.put("goodphone", mTextTel.getText().toString().trim());
                //保存所在省份
                sp.put("goodprovice", mTextRprovince.getText().toString().trim());
                //保存所在城市
                sp.put("goodscity", mTextRcity.getText().toString().trim());
                //保存所在区县
                sp.put("goodscount", mTextRcounty.getText().toString().trim());
                //保存详细地址
                sp.put("goodaddress", mTextRaddress.getText().toString().trim());

                // REUESTCODE lets onActivityResult recognise this return. The resultCode it
                // accepts is checked separately.
                startActivityForResult(new Intent(SubmitOrderActivity.this, ShopAddressActivity.class), REUESTCODE);

            }
        });

    }

    /**
     * The back view in the title bar closes the screen without submitting anything.
     */
    @OnClick({R.id.title_tvl_l})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;

        }

    }


    private void httpPlay() {
        //添加订单接口

        LogUtils.logGGQ("立即提交：");
        String name = mTextName.getText().toString().trim();
        String tel = mTextTel.getText().toString().trim();
        String province = mTextRprovince.getText().toString().trim();
        String city = mTextRcity.getText().toString().trim();
        String county = mTextRcounty.getText().toString().trim();
        String address = mTextRaddress.getText().toString().trim();


        if (StringUtils.isEmpty(name) ||
                StringUtils.isEmpty(tel) ||
                StringUtils.isEmpty(province) ||
                StringUtils.isEmpty(city) ||
                StringUtils.isEmpty(county) ||
                StringUtils.isEmpty(address)) {

            ToastUtils.showShort("请选择收货地址");

        } else {
            //组装地址对象
            if (orderList == null || orderList.size() <= 0) {

            } else {

                LogUtils.logGGQ("立即提交：" + orderList.size());
                GoodsOrder.RAddressEntity mRAddressEntity = new GoodsOrder.RAddressEntity();
                mRAddressEntity.setRname(name);
                mRAddressEntity.setRtel(tel);
                mRAddressEntity.setRprovince(province);
                mRAddressEntity.setRcity(city);
                mRAddressEntity.setRcounty(county);
                mRAddressEntity.setRaddress(address);

                //组装addorder对象
                GoodsOrder mGoodsOrder = new GoodsOrder();
                mGoodsOrder.setGoods(orderList);
                mGoodsOrder.setTotal_fee(mTotal + "");
                mGoodsOrder.setPayment_type("online");
                mGoodsOrder.setR_address(mRAddressEntity);


                String params = new Gson().toJson(mGoodsOrder);

                LogUtils.logGGQ("提交地址：" + mRAddressEntity.toString());

                OkGo.<String>post("http://www.mall.example/mobile/mall?a=addorder")
                        .tag(this)
                        .upJson(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                String body = response.body();
                                LogUtils.logGGQ("提交订单body::" + body);
                                if (!StringUtils.isEmpty(body)) {

                                    //解析json
                                    GoodsOrderBean mGoodsOrderBean = JSON.parseObject(body, GoodsOrderBean.class);
                                    if (StringUtils.equals(mGoodsOrderBean.getStatus(), "0")) {

                                        String pay_sn = mGoodsOrderBean.getData().getPay_sn();
                                        String order_id = mGoodsOrderBean.getData().getOrder_id();
                                        if (!StringUtils.isEmpty(pay_sn)) {

                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("order_id", order_id);
                                            mBundle.putString("pay_sn", pay_sn);
                                            //此处为小数点后两位的总金额
                                            mBundle.putString("total_fee", dTotalPrice);
                                            mBundle.putInt("type", 2);
                                            ActivityUtils.startActivity(SubmitOrderActivity.this, CashierActivity
                                                    .class, mBundle);
                                            finish();
                                        }

                                    } else {
                                        String error = mGoodsOrderBean.getError();
                                        if (!StringUtils.isEmpty(error)) {
                                            ToastUtils.showShort(error);
                                        }
                                    }
                                } else {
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
