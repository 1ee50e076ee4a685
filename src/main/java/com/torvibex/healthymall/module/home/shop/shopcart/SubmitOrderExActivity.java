/*
 * Runs the order confirmation step that follows the shop cart. It reads the cart's store groups
 * and goods-only total from the launching intent, then asks the server for the default delivery
 * address and, separately, for a settlement that supplies the total freight. On a successful
 * settlement it shows goods plus freight, fills the list, and only then arms the pay button. The
 * pay button posts the selected goods, per-store messages and the shown address as an order; when
 * the server returns a payment serial, it opens the cashier screen and closes this one. Tapping
 * the address row saves the shown address under fixed preference keys and opens the address
 * picker, and onActivityResult reads the same keys back into the labels.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.home.shop.bean.GoodsOrderBean;
import com.torvibex.healthymall.module.home.shop.bean.ShopAddressBean;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//提交订单
public class SubmitOrderExActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title_tvl)
    TextView mTitlel;
    @BindView(R.id.title_tvc)
    TextView mTitlec;
    @BindView(R.id.submit_order_ex_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_order_ex_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.submit_order_ex_address_ll)
    LinearLayout addressll;
    @BindView(R.id.submit_order_ex_text_name)
    TextView mTextName;//收货人
    @BindView(R.id.submit_order_ex_text_tel)
    TextView mTextTel;//收货人手机号
    @BindView(R.id.submit_order_ex_text_raddress)
    TextView mTextRaddress;//收货详细地址

    @BindView(R.id.submit_order_ex_text_rprovince)
    TextView mTextRprovince;//收货省
    @BindView(R.id.submit_order_ex_text_rcity)
    TextView mTextRcity;//收货市
    @BindView(R.id.submit_order_ex_text_rcounty)
    TextView mTextRcounty;//收货区县

    /**
     * Its visibility also serves as state: visible means the shown address is the default one, and
     * the address row click saves that as "1" under "def".
     */
    @BindView(R.id.submit_order_ex_text_this)
    TextView mTextThis;//默认地址

    //底部计算布局
    @BindView(R.id.submit_order_ex_text_total)
    TextView mTextTotal;
    /**
     * Gets its click listener only inside a successful settlement response, so tapping it before
     * then does nothing.
     */
    @BindView(R.id.submit_order_ex_text_pay)
    TextView mTextPay;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    private LinearLayoutManager layoutManager;
    private SubmitOrderExAdapter mAdapter;
    private Bundle mBundle;

    /**
     * Each entry is one store group whose getDat list holds its items. The same list feeds the
     * settlement request, the adapter and the order body, and only items with isGoodsSelect set
     * are ordered.
     */
    private List<ShopCartExBean.DataEntity> goodsList;//商品总集合list
    /**
     * Goods-only total as a decimal string. Freight is added to it for display and for the
     * cashier, but the order request sends this value unchanged.
     */
    private String total_fee;//购物车传递的商品总价格

    private PayGoods mPayGoods;//支付商品实体
    private List<PayGoods> payGoodsList;//支付的商品集合
    /**
     * Maps a store's sid to its buyer message. It is filled only for stores with a non-empty
     * message, in goodsList order.
     */
    private LinkedHashMap<String, String> msgMap;//留言map集合

    /**
     * Passed to startActivityForResult for the address picker and checked in onActivityResult, so
     * both places use this one constant.
     */
    private static final int REQUESTCODE = 2;//请求码
    private SPUtils mSPUtils;//存取地址

    /**
     * Always prints two decimals and at least one integer digit; for example, 109.5 becomes
     * "109.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");//格式化单位为元
    private ShopAddressBean.DataEntity mAddressDataEntity;
    /**
     * Holds "1" when the address reloaded in onActivityResult is the default one.
     */
    private String def;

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
     * The layoutManager created here is reused by the settlement success callback, which applies
     * it again before setting the adapter.
     */
    @Override
    public void initView() {
        initData();
        mSPUtils = MyApplication.getSP();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Reads the serialized "goods" list and the "total_fee" string from the intent extras, which
     * must be present because mBundle is used without a check. It then starts the default address
     * request.
     */
    private void initData() {
        mBundle = getIntent().getExtras();
        goodsList = (List<ShopCartExBean.DataEntity>) mBundle.getSerializable("goods");
        total_fee = mBundle.getString("total_fee");
        LogUtils.logGGQ("购物车传递的价格：" + total_fee);

        mSPUtils = MyApplication.getSP();

        addressInfo();//收货地址
    }

    /**
     * On status "0" with a non-null data entry, fills the six address labels and shows the default
     * marker. If no default address arrives, the labels stay as laid out, and httpNewPlay will
     * then ask the user to choose an address.
     */
    private void addressInfo() {
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=addressdefinfo")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("提交订单地址：" + body);
                            ShopAddressBean mShopAddressBean = JSON.parseObject(body, ShopAddressBean.class);
                            String status = mShopAddressBean.getStatus();
                            if (StringUtils.equals(status, "0")) {
                                mAddressDataEntity = mShopAddressBean.getData();
                                if (mAddressDataEntity != null && !StringUtils.equals("", mAddressDataEntity.toString())) {
                                    mTextName.setText(mAddressDataEntity.getRname());
                                    mTextRcity.setText(mAddressDataEntity.getRcity());
                                    mTextRcounty.setText(mAddressDataEntity.getRcounty());
                                    mTextRaddress.setText(mAddressDataEntity.getRaddress());
                                    mTextRprovince.setText(mAddressDataEntity.getRprovince());
                                    mTextTel.setText(mAddressDataEntity.getRtel());
                                    mTextThis.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 购物车接口结算
     *
     * @param total_fee 金额
     */
    private void httpNewPlay(final String total_fee, final String price) {
        LogUtils.logGGQ("提交订单：金额" + total_fee);
        LogUtils.logGGQ("提交订单：" + price);

        // The address comes from the labels, not from mAddressDataEntity, so an address picked in
        // onActivityResult replaces the fetched default.
        String name = mTextName.getText().toString().trim();
        String tel = mTextTel.getText().toString().trim();
        String province = mTextRprovince.getText().toString().trim();
        String city = mTextRcity.getText().toString().trim();
        String county = mTextRcounty.getText().toString().trim();
        String address = mTextRaddress.getText().toString().trim();
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(tel)
                && !StringUtils.isEmpty(province) && !StringUtils.isEmpty(city)
                && !StringUtils.isEmpty(county) && !StringUtils.isEmpty(address)) {
            if (goodsList != null && goodsList.size() > 0) {
                LogUtils.logGGQ("立即提交：" + goodsList.size());
                payGoodsList = new ArrayList<>();
                msgMap = new LinkedHashMap<>();
                // Example: the first group has item A selected and item B unselected, and the
                // second group has item C selected and message "x". payGoodsList then gets A and C
                // in that order, and msgMap gets the second group's sid mapped to "x".
                for (int i = 0; i < goodsList.size(); i++) {
                    for (int j = 0; j < goodsList.get(i).getDat().size(); j++) {
                        if (goodsList.get(i).getDat().get(j).isGoodsSelect()) {
                            mPayGoods = new PayGoods();
                            mPayGoods.setCnt(goodsList.get(i).getDat().get(j).getCnt());
                            mPayGoods.setGid(goodsList.get(i).getDat().get(j).getGid());
                            mPayGoods.setSpec_ids(MyUtils.listTo3(goodsList.get(i).getDat().get(j).getGspes()));
                            payGoodsList.add(mPayGoods);
                        }
                    }
                    if (!StringUtils.isEmpty(goodsList.get(i).getMsg())) {
                        msgMap.put(goodsList.get(i).getSid(), goodsList.get(i).getMsg());
                    }
                }
                GoodsOrderEx.RAddressEntity mRAddressEntity = new GoodsOrderEx.RAddressEntity();
                mRAddressEntity.setRname(name);
                mRAddressEntity.setRtel(tel);
                mRAddressEntity.setRprovince(province);
                mRAddressEntity.setRcity(city);
                mRAddressEntity.setRcounty(county);
                mRAddressEntity.setRaddress(address);

                GoodsOrderEx mGoodsOrder = new GoodsOrderEx();
                mGoodsOrder.setGoods(payGoodsList);
                mGoodsOrder.setTotal_fee(total_fee);
                mGoodsOrder.setPayment_type("online");
                mGoodsOrder.setR_address(mRAddressEntity);
                // The message is attached only when at least one store left a note.
                if (msgMap != null && msgMap.size() > 0) {
                    mGoodsOrder.setMessage(msgMap);
                }
                String params = new Gson().toJson(mGoodsOrder);
                LogUtils.logGGQ("提交地址：" + mRAddressEntity.toString());
                LogUtils.logGGQ("提交地址mGoodsOrder：" + mGoodsOrder.toString());
                LogUtils.logGGQ("params：" + params);
                LogUtils.logGGQ("提交金额：" + total_fee);
                OkGo.<String>post("http://www.mall.example/mobile/mall?a=addorder")
                        .tag(this)
                        .upJson(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                LogUtils.logGGQ("提交订单body::" + body);
                                if (!StringUtils.isEmpty(body)) {
                                    GoodsOrderBean mGoodsOrderBean = JSON.parseObject(body, GoodsOrderBean.class);
                                    String status = mGoodsOrderBean.getStatus();
                                    if (StringUtils.equals(status, "0")) {
                                        String pay_sn = mGoodsOrderBean.getData().getPay_sn();
                                        String order_id = mGoodsOrderBean.getData().getOrder_id();
                                        // The cashier opens only when a payment serial came back.
                                        // A status of "0" with an empty pay_sn leaves this screen
                                        // as it is.
                                        if (!StringUtils.isEmpty(pay_sn)) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("order_id", order_id);
                                            mBundle.putString("pay_sn", pay_sn);
                                            // The cashier receives the freight-inclusive price
                                            // under the "total_fee" key, not the goods-only amount
                                            // sent to the server.
                                            mBundle.putString("total_fee", price);
                                            mBundle.putInt("type", 2);//购物车提交进入
                                            ActivityUtils.startActivity(SubmitOrderExActivity.this, CashierActivity.class, mBundle);
                                            // Finishing right after starting the cashier means
                                            // going back from the cashier does not land on this
                                            // submitted order.
                                            finish();
                                        }
                                    } else {
                                        // A non-zero status shows the server's error text, but
                                        // only when that text is non-empty.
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
        } else {
            ToastUtils.showShort("请选择收货地址");
        }
    }

    /**
     * Handles only REQUESTCODE. Result 2 and a cancelled result both reload the preference keys
     * that the address row click wrote before opening the picker, so a cancel restores the address
     * shown before, unless the picker changed those keys.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logGGQ("requestCode" + requestCode);
        LogUtils.logGGQ("resultCode" + resultCode);
        if (requestCode == REQUESTCODE) {
            if (resultCode == 2 || resultCode == RESULT_CANCELED) {
                String name = mSPUtils.getString("goodname");
                String tel = mSPUtils.getString("goodphone");
                String province = mSPUtils.getString("goodprovice");
                String city = mSPUtils.getString("goodscity");
                String county = mSPUtils.getString("goodscount");
                String address = mSPUtils.getString("goodaddress");
                def = mSPUtils.getString("def");
                LogUtils.logGGQ("name" + name);
                // The labels change only when all six stored values are non-null; in that case
                // "def" equal to "1" shows the default marker and any other value hides it.
                if (name != null && address != null && tel != null
                        && province != null && city != null && county != null) {
                    mTextName.setText(name);
                    mTextTel.setText(tel);
                    mTextRprovince.setText(province);
                    mTextRcity.setText(city);
                    mTextRcounty.setText(county);
                    mTextRaddress.setText(address);
                    if (StringUtils.equals(def, "1")) {
                        mTextThis.setVisibility(View.VISIBLE);
                    } else {
                        mTextThis.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void initEvent() {
        setNewShopView();//新接口提交订单
    }

    /**
     * 购物车结算数据
     */
    private void setNewShopView() {
        mMultipleStatusView.showLoading();
        String ids = MyUtils.listTo3GoodsEx(goodsList);
        LogUtils.logGGQ("ids:" + ids);
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", ids);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=addsettlement")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("新购物车结算的接口：" + body);
                        if (!StringUtils.isEmpty(body)) {
                            SubmitOrderBean mBean = JSON.parseObject(body, SubmitOrderBean.class);
                            String status = mBean.getStatus();
                            if (StringUtils.equals(status, "0")) {
                                mMultipleStatusView.showContent();
                                final String mTotal_freight = mBean.getTotal_freight();//总运费

                                //总费用处理
                                Double dTotalFee = Double.parseDouble(total_fee);
                                Double dTotal_freight = Double.parseDouble(mTotal_freight);
                                Double sun = dTotalFee + dTotal_freight;
                                LogUtils.logGGQ("传递过来的商品总价格FF：" + dTotalFee);
                                LogUtils.logGGQ("运费FF：" + dTotal_freight);
                                LogUtils.logGGQ("总价格FF：" + sun);
                                final String mPrice = df.format(sun);//存放最后的金额

                                SpannableString spannableString = new SpannableString(UIUtils.getString(R.string.mprice) + mPrice);
                                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f); // 0.8f 是文本相对于原文本字体的大小倍数
                                // The span covers the last two characters, which are the two
                                // decimals that df always produces. In "…109.50", the "50" is
                                // drawn at 0.8 of the normal size.
                                spannableString.setSpan(sizeSpan, spannableString.length() - 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTextTotal.setText(spannableString);

                                // The adapter receives the goods-only total and the freight
                                // separately, not the combined price.
                                mAdapter = new SubmitOrderExAdapter(SubmitOrderExActivity.this, goodsList, total_fee, mTotal_freight);
                                mRecyclerView.setLayoutManager(layoutManager);
                                mRecyclerView.setAdapter(mAdapter);

                                // The listener captures mPrice from this response, and each later
                                // successful response replaces it.
                                mTextPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        httpNewPlay(total_fee, mPrice);
                                    }
                                });//立即提交，进入收银台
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
                        mMultipleStatusView.showError();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });

        // Stores the six label texts and the default flag under exactly the keys onActivityResult
        // reads, including their spelling, then opens the picker with REQUESTCODE.
        addressll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收货地址
                mSPUtils.put("goodname", mTextName.getText().toString().trim());
                mSPUtils.put("goodphone", mTextTel.getText().toString().trim());
                mSPUtils.put("goodprovice", mTextRprovince.getText().toString().trim());
                mSPUtils.put("goodscity", mTextRcity.getText().toString().trim());
                mSPUtils.put("goodscount", mTextRcounty.getText().toString().trim());
                mSPUtils.put("goodaddress", mTextRaddress.getText().toString().trim());
                mSPUtils.put("def", mTextThis.getVisibility() == View.VISIBLE ? "1" : "");
                startActivityForResult(new Intent(SubmitOrderExActivity.this, ShopAddressActivity.class), REQUESTCODE);
            }
        });
    }

    /**
     * Tapping the back area finishes the screen; any other id is ignored.
     */
    @OnClick(R.id.title_tvl_l)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            default:
                break;
        }
    }
}
