/*
 * Shows the details of one order, fetched from the server by order id, and offers actions to open
 * the store, view logistics and write a review. setLayout, initTitle, initView and initEvent
 * override BaseActivity hooks. initEvent passes on the id that initView read from the intent, so
 * initView has to run first. The request callback in gethttpcancel parses the JSON into
 * LogisticsBean, fills the views and the goods list, and keeps the order in dataBean. onClick
 * later reads dataBean to build the extras for the store, logistics and review screens. The status
 * view moves from loading to content, empty, error or no network depending on how the request
 * turns out.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.activity.Apprais.AppraisTwoActivity;
import com.torvibex.healthymall.module.home.mine.adapter.AdapterTwoInter;
import com.torvibex.healthymall.module.home.mine.cityBean.LogisticsBean;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class IntentParticularNoappraise extends BaseActivity {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;


    @BindView(R.id.noappraise_multiplestatusview)
    MultipleStatusView noappraiseMultiplestatusview;

    @BindView(R.id.noappraise_name)
    TextView noappraiseName;
    @BindView(R.id.noappraise_phone)
    TextView noappraisePhone;
    @BindView(R.id.noappraise_address)
    TextView noappraiseAddress;


    @BindView(R.id.noappraise_shop_image)
    ImageView noappraiseShopImage;
    @BindView(R.id.noappraise_shop_dian)
    TextView noappraiseShopDian;

    @BindView(R.id.noappraise_shop)
    RelativeLayout listitemShop;
    @BindView(R.id.noappraise_liset)
    MyListView noappraiseLiset;
    @BindView(R.id.noappraise_shop_number)
    TextView noappraiseShopNumber;
    @BindView(R.id.noappraise_shop_money)
    TextView noappraiseShopMoney;
    @BindView(R.id.noappraise_shop_yun)
    TextView noappraiseShopYun;
    @BindView(R.id.noappraise_number)
    TextView noappraiseNumber;
    @BindView(R.id.noappraise_payment)
    TextView noappraisePayment;
    @BindView(R.id.noappraise_xiaTime)
    TextView noappraiseXiaTime;
    @BindView(R.id.noappraise_paymentTime)
    TextView noappraisePaymentTime;
    @BindView(R.id.noappraise_shouTime)
    TextView noappraiseShouTime;
    @BindView(R.id.noappraise_bt_look)
    Button noappraiseBtLook;
    @BindView(R.id.noappraise_bt_ping)
    Button noappraiseBtPing;

    /**
     * Order id from the launching intent, appended to the request URL as the order_id query
     * parameter.
     */
    private String id;
    /**
     * The order from the last response whose status was "0". It stays null until such a response
     * arrives. onClick reads it for the store, logistics and review actions.
     */
    private LogisticsBean.DataBean dataBean;
    @BindView(R.id.noappraise_msg_line)
    View mMsgLine;
    @BindView(R.id.noappraise_msg_ll)
    LinearLayout mMsgLL;
    @BindView(R.id.noappraise_text_msg)
    TextView mTextMsg;

    @Override
    public int setLayout() {
        return R.layout.activity_intentparticular_noappraise;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The loading state stays until the gethttpcancel callback switches it to content, empty,
        // error or no network.
        noappraiseMultiplestatusview.showLoading();
    }

    @Override
    public void initView() {
        //获取上一页传递过来的值
        Intent intent = getIntent();
        // The caller passes the order id under the key "pingjia".
        id = intent.getStringExtra("pingjia");

    }

    @Override
    public void initEvent() {
        gethttpcancel(id);
    }

    /**
     * A single handler for the back layout, the store row and the two buttons; the view binding
     * routes all four clicks here.
     */
    @OnClick({R.id.title_tvl_l, R.id.noappraise_bt_look, R.id.noappraise_bt_ping,R.id.noappraise_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.noappraise_shop:
                Bundle mBundle = new Bundle();
                // The store screen gets the id, name and picture as strings under the keys
                // store_id, store_name and st_pics.
                mBundle.putString("store_id", String.valueOf(dataBean.getStore_id()));
                mBundle.putString("store_name", dataBean.getStore_name());
                mBundle.putString("st_pics", dataBean.getSt_pics());
                ActivityUtils.startActivity(this, ShopStoreActivity.class, mBundle);
                break;
            case R.id.noappraise_bt_look:
                //查看物流
                Intent intent = new Intent(IntentParticularNoappraise.this, LogisticsActivity.class);
                // Adding "" turns the order id into a String for the "logits" extra read by
                // LogisticsActivity.
                intent.putExtra("logits", dataBean.getOrder_id() + "");
                startActivity(intent);
                break;
            case R.id.noappraise_bt_ping:
                //点击评论
                Bundle bundle = new Bundle();
                // The review screen receives the order id as a string under the key "list".
                bundle.putString("list", dataBean.getOrder_id() + "");
                ActivityUtils.startActivity(this, AppraisTwoActivity.class, bundle);
                break;
        }
    }


    //订单详情
    public void gethttpcancel(final String id) {
        // The request is tagged with this activity, which lets OkGo cancel it by tag.
        OkGo.<String>get("http://www.shop.example/mobile/mall?a=ordersinfo&order_id=" + id)
                .tag(this)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //获得json串
                        String body = response.body();
                        Log.d("aaaaa", body);
                        // StringUtils.isEmpty treats both null and "" as empty.
                        if (!StringUtils.isEmpty(body)) {
                            LogisticsBean logisticsBean = JSON.parseObject(body, LogisticsBean.class);

                            // StringUtils.equals accepts null, so a missing status falls through
                            // to the empty state and does not throw.
                            if (StringUtils.equals(logisticsBean.getStatus(), "0")) {
                                noappraiseMultiplestatusview.showContent();
                                dataBean = logisticsBean.getData();
                                noappraiseName.setText(dataBean.getRname());
                                noappraisePhone.setText(dataBean.getRtel());
                                // The address joins the province, city, county and street parts
                                // with no separator between them.
                                noappraiseAddress.setText(dataBean.getRprovince() + dataBean.getRcity() + dataBean.getRcounty() + dataBean.getRaddress());
                                // goods_total is placed between the two literal parts; a total of
                                // 3 gives 共3件商品.
                                noappraiseShopNumber.setText("共" + dataBean.getGoods_total() + "件商品");
                                noappraiseShopMoney.setText(UIUtils.getString(R.string.mprice) + dataBean.getOrder_amount());
                                // The shipping fee goes in parentheses after the price-symbol
                                // resource; a fee of 5 gives "(含运费 " + symbol + "5)".
                                noappraiseShopYun.setText("(含运费 " + UIUtils.getString(R.string.mprice) + dataBean.getShipping_fee() + ")");
                                noappraiseNumber.setText(dataBean.getOrder_sn());
                                noappraisePayment.setText(dataBean.getPayment_code());
                                noappraiseXiaTime.setText(dataBean.getAdd_time());
                                noappraisePaymentTime.setText(dataBean.getPayment_time());
                                noappraiseShouTime.setText(dataBean.getFinnshed_time());
                                ImageLoader.getInstance().displayImage(IntentParticularNoappraise.this, dataBean.getSt_pics(), noappraiseShopImage);
                                noappraiseShopDian.setText(dataBean.getStore_name());
                                // Each element of dat is one line item; AdapterTwoInter turns them
                                // into rows of the MyListView.
                                List<LogisticsBean.DataBean.DatBean> listbean = dataBean.getDat();
                                AdapterTwoInter adapterTwoInter = new AdapterTwoInter(listbean, IntentParticularNoappraise.this);
                                noappraiseLiset.setAdapter(adapterTwoInter);

                                // The buttons are made visible here, once dataBean holds the order
                                // that their click handling reads.
                                noappraiseBtLook.setVisibility(View.VISIBLE);
                                noappraiseBtPing.setVisibility(View.VISIBLE);
                                String msg = dataBean.getOrder_message();
                                // A null or empty order message hides both the divider line and
                                // the message row. Otherwise both are shown and the message text
                                // is set.
                                if (StringUtils.isEmpty(msg)) {
                                    mMsgLine.setVisibility(View.GONE);
                                    mMsgLL.setVisibility(View.GONE);
                                } else {
                                    mMsgLine.setVisibility(View.VISIBLE);
                                    mMsgLL.setVisibility(View.VISIBLE);
                                    mTextMsg.setText(msg);
                                }
                            } else {
                                noappraiseMultiplestatusview.showEmpty();
                                noappraiseBtLook.setVisibility(View.GONE);
                                noappraiseBtPing.setVisibility(View.GONE);
                            }
                        } else {
                            noappraiseMultiplestatusview.showError();
                            noappraiseBtLook.setVisibility(View.GONE);
                            noappraiseBtPing.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        noappraiseMultiplestatusview.showNoNetwork();
                        noappraiseBtLook.setVisibility(View.GONE);
                        noappraiseBtPing.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
