/*
 * Runs the order-confirmation screen for a group-buy purchase. initView calls initData, which
 * reads the goods list, goods total and group ids from the intent extras and starts a request for
 * the default receiver address. initEvent posts a settlement request for the freight, shows goods
 * total plus freight as the amount due, and only then wires the pay button. Paying reads the
 * receiver back from the address text views, posts the order and, once a pay_sn is returned, opens
 * the cashier. Those text views are the shared state between the default-address load, the address
 * picker round trip through shared preferences, and order submission.
 */
package com.torvibex.healthymall.module.home.first.group;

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
import com.torvibex.healthymall.module.home.first.group.bean.GroupOrderBean;
import com.torvibex.healthymall.module.home.mine.activity.service.ShopAddressActivity;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.home.shop.bean.GoodsOrderBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopAddressBean;
import com.torvibex.healthymall.module.home.shop.shopcart.GoodsOrderEx;
import com.torvibex.healthymall.module.home.shop.shopcart.PayGoods;
import com.torvibex.healthymall.module.home.shop.shopcart.ShopCartExBean;
import com.torvibex.healthymall.module.home.shop.shopcart.SubmitOrderExAdapter;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.rallalor.util.ApplicationManager;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GroupOrderExActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar           mToolbar;
    @BindView(R.id.title_tvl)
    TextView          mTitlel;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable          titleLeft;
    @BindView(R.id.title_tvc)
    TextView          mTitlec;
    @BindView(R.id.submit_order_ex_text_name)
    TextView          mTextName;
    @BindView(R.id.submit_order_ex_text_tel)
    TextView          mTextTel;
    @BindView(R.id.submit_order_ex_text_this)
    TextView          mTextThis;
    @BindView(R.id.submit_order_ex_text_rprovince)
    TextView          mTextRprovince;
    @BindView(R.id.submit_order_ex_text_rcity)
    TextView          mTextRcity;
    @BindView(R.id.submit_order_ex_text_rcounty)
    TextView          mTextRcounty;
    @BindView(R.id.submit_order_ex_text_raddress)
    TextView          mTextRaddress;
    @BindView(R.id.submit_order_ex_recyclerView)
    RecyclerView      mRecyclerView;
    @BindView(R.id.submit_order_ex_text_total)
    TextView          mTextTotal;
    @BindView(R.id.submit_order_ex_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.submit_order_ex_address_ll)
    LinearLayout      addressll;
    @BindView(R.id.submit_order_ex_text_pay)
    TextView          mTextPay;

    private SubmitOrderExAdapter    mAdapter;        //订单的适配器
    /**
     * Default address from the server; set only when the address response has status "0".
     */
    private ShopAddressBean.DataEntity mAddressDataEntity;
    private Bundle                  mBundle;
    private LinearLayoutManager     layoutManager;
    /**
     * Shops from the "goods" extra; the selected items of each shop's getDat list become the order
     * lines, and the whole list feeds the adapter.
     */
    private List<ShopCartExBean.DataEntity> goodsList;
    private LinkedHashMap<String, String> msgMap;           //商家留言
    private List<PayGoods>                payGoodsList;
    private PayGoods                      mPayGoods;
    /**
     * Goods total from the extras, without freight: parsed to add freight for display and sent
     * unchanged as the order's total_fee.
     */
    private String total_fee;
    /**
     * Taken from the "fg_id" extra and sent as fg_id both in the settlement request and in the
     * order attachment.
     */
    private String id;
    private String goods_id;
    /**
     * Sent in the order attachment; the settlement request sends "1" regardless of this value.
     */
    private String is_fight;
    /**
     * Sent in the order attachment; the settlement request sends an empty order_id instead.
     */
    private String order_id;
    private SPUtils mSPUtils;
    /**
     * Request code for the address picker; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQUESTCODE = 2;
    /**
     * "1" when the default-address marker should show, read back from preferences after the
     * picker.
     */
    private String def;
    /**
     * Two decimals and at least one integer digit: 109.5 gives "109.50", 0.5 gives "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");


    @Override
    public int setLayout() {
        return R.layout.activity_submit_order_ex;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTitlel.setBackground(titleLeft);
        mTitlec.setText("提交订单");
    }

    /**
     * initData runs first so the address request starts before the list is set up; the layout
     * manager built here is reused by setNewShopView.
     */
    @Override
    public void initView() {
        initData();
        mSPUtils=MyApplication.getSP();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Needs the launching intent to carry extras; any missing string key leaves its field null.
     */
    private void initData() {
        mBundle = getIntent().getExtras();
        goodsList = (List) mBundle.getSerializable("goods");
        total_fee = mBundle.getString("total_fee");
        id = mBundle.getString("fg_id");
        goods_id = mBundle.getString("goods_id");
        is_fight = mBundle.getString("is_fight");
        order_id = mBundle.getString("order_id");
        LogUtils.logGGQ("购物车传递的价格：33333++"+goods_id);
        LogUtils.logGGQ("购物车传递的价格：3333322++"+id);
        LogUtils.logGGQ("购物车传递的价格："+total_fee);
        mSPUtils=MyApplication.getSP();
        addressInfo();
    }
    /**
     * 默认地址
     * */
    private void addressInfo() {
        // Fetches the default address without parameters; the request is tagged with this activity
        // so OkGo can cancel it by tag.
        OkGo.<String>get("https://www.shop.example/mobile/mall?a=addressdefinfo")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("提交订单地址：" + body);
                            ShopAddressBean mShopAddressBean = JSON.parseObject(body, ShopAddressBean.class);
                            // Every response in this class uses status "0" for success.
                            if (StringUtils.equals(mShopAddressBean.getStatus(), "0")) {
                                mAddressDataEntity = mShopAddressBean.getData();
                                // Filling these six fields is what later lets httpNewPlay pass its
                                // address check without the user opening the picker.
                                if (mAddressDataEntity != null && !StringUtils.equals("", mAddressDataEntity.toString())){
                                    mTextName.setText(mAddressDataEntity.getRname());
                                    mTextRcity.setText(mAddressDataEntity.getRcity());
                                    mTextRcounty.setText(mAddressDataEntity.getRcounty());
                                    mTextRaddress.setText(mAddressDataEntity.getRaddress());
                                    mTextRprovince.setText(mAddressDataEntity.getRprovince());
                                    mTextTel.setText(mAddressDataEntity.getRtel());
                                    mTextThis.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mShopAddressBean.getError();
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }
    /**
     * 立即支付
     */
    private void httpNewPlay(final String total_fee,final String price) {
        LogUtils.logGGQ("提交订单：金额" + total_fee );
        LogUtils.logGGQ("提交订单：" + price );
        String name = mTextName.getText().toString().trim();
        String tel = mTextTel.getText().toString().trim();
        String province =  mTextRprovince.getText().toString().trim();
        String city = mTextRcity.getText().toString().trim();
        String county = mTextRcounty.getText().toString().trim();
        String address = mTextRaddress.getText().toString().trim();
        // Any blank receiver field stops here with a toast and no request, so an address must come
        // from the default load or the picker.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(tel) || StringUtils.isEmpty(province) || StringUtils.isEmpty(city)||StringUtils.isEmpty(county)||StringUtils.isEmpty(address)) {
            ToastUtils.showShort("请选择收货地址");
            return;
        }
        // A null or empty goods list submits nothing and shows no message.
        if (goodsList != null && goodsList.size() > 0) {
            //遍历，取出每一个店铺的勾选了的商品
            LogUtils.logGGQ("立即提交：" + goodsList.size());
            payGoodsList = new ArrayList<>();
            msgMap = new LinkedHashMap<>();
            // Each selected item becomes one PayGoods with its count; a shop's non-empty note is
            // stored under its sid, and the LinkedHashMap keeps shops in list order.
            for (int i = 0; i < goodsList.size(); i++) {
                for (int j = 0; j < goodsList.get(i).getDat().size(); j++) {
                    if (goodsList.get(i).getDat().get(j).isGoodsSelect()) {
                        mPayGoods = new PayGoods();
                        mPayGoods.setCnt(goodsList.get(i).getDat().get(j).getCnt());
                        // Every order line carries the goods_id from the extras as its gid.
                        mPayGoods.setGid(goods_id);
                        payGoodsList.add(mPayGoods);
                    }
                }
                if (!StringUtils.isEmpty(goodsList.get(i).getMsg())) {
                    msgMap.put(goodsList.get(i).getSid(), goodsList.get(i).getMsg());
                }
            }
            //收货地址
            GoodsOrderEx.RAddressEntity mRAddressEntity = new GoodsOrderEx.RAddressEntity();
            mRAddressEntity.setRname(name);
            mRAddressEntity.setRtel(tel);
            mRAddressEntity.setRprovince(province);
            mRAddressEntity.setRcity(city);
            mRAddressEntity.setRcounty(county);
            mRAddressEntity.setRaddress(address);

            //附加属性
            final GoodsOrderEx.Attach mattach = new GoodsOrderEx.Attach();
            mattach.setType("3");
            mattach.setIs_fight(is_fight);
            mattach.setFg_id(id);
            mattach.setOrder_id(order_id);

            //订单
            final GoodsOrderEx mGoodsOrder = new GoodsOrderEx();
            mGoodsOrder.setGoods(payGoodsList);
            mGoodsOrder.setAttach(mattach);
            mGoodsOrder.setTotal_fee(total_fee);
            mGoodsOrder.setPayment_type("online");
            mGoodsOrder.setR_address(mRAddressEntity);
            // The message map is attached only when at least one shop left a note.
            if (msgMap != null && msgMap.size() > 0) {
                mGoodsOrder.setMessage(msgMap);
            }

            // Gson serialises the assembled order; this JSON string is the whole request body.
            String params = new Gson().toJson(mGoodsOrder);
            LogUtils.logGGQ("提交地址：" + mRAddressEntity.toString());
            LogUtils.logGGQ("提交地址mGoodsOrder：" + mGoodsOrder.toString());
            LogUtils.logGGQ("params：" + params);
            LogUtils.logGGQ("提交金额：" + total_fee );
            OkGo.<String>post("https://www.shop.example/mobile/mall?a=addorder")
                    .tag(this)
                    .upJson(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String body = response.body();
                            LogUtils.logGGQ("提交订单body::" + body);
                            if (!StringUtils.isEmpty(body)) {
                                GoodsOrderBean mGoodsOrderBean = JSON.parseObject(body, GoodsOrderBean.class);
                                if (StringUtils.equals(mGoodsOrderBean.getStatus(), "0")) {
                                    String pay_sn = mGoodsOrderBean.getData().getPay_sn();
                                    String order_id = mGoodsOrderBean.getData().getOrder_id();
                                    // With status "0" but an empty pay_sn the screen stays open
                                    // and nothing is shown.
                                    if (!StringUtils.isEmpty(pay_sn)) {
                                        //跳到收银台
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("order_id",order_id);
                                        mBundle.putString("pay_sn", pay_sn);
                                        mBundle.putString("total_fee", price);
                                        mBundle.putInt("type", 5);
                                        ActivityUtils.startActivity(GroupOrderExActivity.this,  CashierActivity.class, mBundle);

                                        // Asks ApplicationManager to close the group-book list and
                                        // detail screens, then closes this one, so leaving the
                                        // cashier does not land back on them.
                                        ApplicationManager.getApplicationManager().finishGroupActivity(MyGroupBookActivity.class,GroupBookDatilActivity.class);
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
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort(R.string.http_error);
                        }
                    });
        }
    }
    /**
     * The address picker returns its choice through the shared preferences, not through the result
     * intent. A cancel is handled the same as 2. On cancel the keys still hold the
     * values saved when the picker was opened, so the fields are refilled unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logGGQ("requestCode" +requestCode);
        LogUtils.logGGQ("resultCode"+resultCode);
        // Only the picker's request code is handled, and within it only result 2 or a cancel.
        if (requestCode == REQUESTCODE) {
            switch (resultCode) {
                case 2:
                case RESULT_CANCELED:
                    String name = mSPUtils.getString("goodname");
                    String tel = mSPUtils.getString("goodphone");
                    String provice = mSPUtils.getString("goodprovice");
                    String city = mSPUtils.getString("goodscity");
                    String counttry = mSPUtils.getString("goodscount");
                    String address = mSPUtils.getString("goodaddress");
                    def=mSPUtils.getString("def");
                    LogUtils.logGGQ("name"+name);
                    // Only nulls are rejected; empty strings are still written into the fields.
                    if (name != null && address != null&&tel!=null&&provice!=null&&city!=null&&counttry!=null) {
                        mTextName.setText(name);
                        mTextTel.setText(tel);
                        mTextRprovince.setText(provice);
                        mTextRcity.setText(city);
                        mTextRcounty.setText(counttry);
                        mTextRaddress.setText(address);
                        // Mirrors how the address row's click stored def: "1" means the marker was
                        // visible.
                        if (StringUtils.equals(def, "1")){
                            mTextThis.setVisibility(View.VISIBLE);
                        }else {
                            mTextThis.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }
    @Override
    public void initEvent() {
        setNewShopView();
    }

    /**
     * Shows the loading state until the settlement response arrives, then switches to content,
     * empty or error.
     */
    private void setNewShopView() {
        mMultipleStatusView.showLoading();//loading页面
            // 把参数添加到Map中
            Map<String, String> params = new HashMap<>();
            params.put("goods_ids", goods_id);
            // Settlement always asks as a group-buy with no existing order, whatever the extras
            // held.
            params.put("is_fight", "1");
            params.put("fg_id", id);
            params.put("order_id","");
            // 使用JSONObject方式提交参数
            JSONObject jsonObject = new JSONObject(params);
            OkGo.<String>post("https://www.shop.example/mobile/mall?a=addsettlement")
                    .tag(this)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String body = response.body();
                            LogUtils.logGGQ("新购物车结算的接口：" + body);
                            if (!StringUtils.isEmpty(body)) {
                                GroupOrderBean mBean = JSON.parseObject(body, GroupOrderBean.class);
                                if (StringUtils.equals(mBean.getStatus(), "0")) {
                                    mMultipleStatusView.showContent();
                                    String mTotal_freight = mBean.getTotal_freight();
                                    // Amount due is goods total plus freight: 99.5 + 10 = 109.5,
                                    // shown as "109.50".
                                    Double dTotalFee = Double.parseDouble(total_fee);
                                    Double dTotal_freight = Double.parseDouble(mTotal_freight);
                                    Double sun= dTotalFee + dTotal_freight;
                                    LogUtils.logGGQ("传递过来的商品总价格FF："+dTotalFee);
                                    LogUtils.logGGQ("运费FF："+dTotal_freight);
                                    LogUtils.logGGQ("总价格FF："+sun);
                                     final String mPrice =df.format(sun);
                                    mTextTotal.setText("实付款:" + UIUtils.getString(R.string.mprice) + mPrice);
                                    //创建适配器
                                    mAdapter = new SubmitOrderExAdapter(GroupOrderExActivity.this, goodsList, total_fee,mTotal_freight);
                                    mRecyclerView.setLayoutManager(layoutManager);
                                    mRecyclerView.setAdapter(mAdapter);
                                    //支付
                                    mTextPay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            httpNewPlay(total_fee, mPrice);
                                        }
                                    });
                                } else {
                                    // A non-"0" settlement status shows the empty state and leaves
                                    // pay unwired.
                                    mMultipleStatusView.showEmpty();
                                }
                            } else {
                                mMultipleStatusView.showError();
                                ToastUtils.showShort(R.string.http_data_error);
                            }
                        }
                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            super.onError(response);
                            mMultipleStatusView.showError();
                            ToastUtils.showShort(R.string.http_error);
                        }
        });
        // Attached at once, independent of the settlement response.
        addressll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the current receiver into preferences before opening the picker, so a
                // cancel restores exactly these values in onActivityResult.
                mSPUtils.put("goodname",mTextName.getText().toString().trim());
                mSPUtils.put("goodphone",mTextTel.getText().toString().trim());
                mSPUtils.put("goodprovice",mTextRprovince.getText().toString().trim());
                mSPUtils.put("goodscity",mTextRcity.getText().toString().trim());
                mSPUtils.put("goodscount",mTextRcounty.getText().toString().trim());
                mSPUtils.put("goodaddress",mTextRaddress.getText().toString().trim());
                // Records the marker's visibility as "1", otherwise an empty string, which
                // onActivityResult treats as not default.
                mSPUtils.put("def", mTextThis.getVisibility() == View.VISIBLE ? "1" : "");
                startActivityForResult(new Intent(GroupOrderExActivity.this, ShopAddressActivity.class), REQUESTCODE);
            }
        });
    }

    /**
     * Tapping the title bar's left control closes the screen.
     */
    @OnClick({R.id.title_tvl_l})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
        }
    }

}
