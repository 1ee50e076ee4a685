/*
 * Shows the details of one order: the order id arrives as the intent extra "fahuo", one HTTP GET
 * fetches the order info, and the JSON reply fills the recipient, totals, payment, time, store and
 * item views. A MultipleStatusView covers the page. It is set to loading in initTitle and then
 * switched to content, empty, error or no-network depending on how the request ends. The parsed
 * dataBean is shared between the response callback and the store-row click handler, which reads
 * the store id, name and picture from it to open ShopStoreActivity. initEvent uses the id that
 * initView stored, so initView must run before it.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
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

public class IndentParticularFahuo  extends BaseActivity {


    /**
     * Views are bound by id through ButterKnife: the title bar views come first, then the order
     * detail views.
     */
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.fahuo_multiplestatusview)
    MultipleStatusView fahuoMultiplestatusview;
    @BindView(R.id.nofahuo_contacts_name)
    TextView nofahuoContactsName;
    @BindView(R.id.nofahuo_contacts_phone)
    TextView nofahuoContactsPhone;
    @BindView(R.id.nofahuo_contacts_address)
    TextView nofahuoContactsAddress;
    @BindView(R.id.nofahuo_shop)
    RelativeLayout nofahuoShop;
    @BindView(R.id.nofahuo_number)
    TextView nofahuoNumber;
    @BindView(R.id.nofahuo_money)
    TextView nofahuoMoney;
    @BindView(R.id.nofahuo_yun)
    TextView nofahuoYun;
    @BindView(R.id.nofahuo_intentnumber)
    TextView nofahuoIntentnumber;
    @BindView(R.id.nofahuo_payment)
    TextView nofahuoPayment;
    @BindView(R.id.nofahuo_xiatime)
    TextView nofahuoXiatime;
    @BindView(R.id.nofahuo_paymenttime)
    TextView nofahuoPaymenttime;

    /**
     * Order id taken from the launching intent in initView and sent as order_id in gethttpIntent.
     */
    private String id;

    // 解析返回的json
    private LogisticsBean.DataBean dataBean;
    @BindView(R.id.nofahuo_shop_image)
    ImageView nofahuoShopImage;
    @BindView(R.id.nofahuo_shop_name)
    TextView nofahuoShopName;
    @BindView(R.id.nofahuo_shop_list)
    MyListView nofahuoShopList;

    /**
     * 订单留言
     */
    @BindView(R.id.nofahuo_msg_line)
    View mMsgLine;
    @BindView(R.id.nofahuo_msg_ll)
    LinearLayout mMsgLL;
    @BindView(R.id.nofahuo_text_msg)
    TextView mTextMsg;

    @Override
    public int setLayout() {
        return R.layout.activity_intentparticulars_fahuo;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The loading state is shown before the request starts in initEvent, and only the response
        // callbacks replace it.
        fahuoMultiplestatusview.showLoading();
    }

    @Override
    public void initView() {
        // getStringExtra gives null when the caller sets no "fahuo" extra.
        id = getIntent().getStringExtra("fahuo");
    }

    @Override
    public void initEvent() {
        // The request runs asynchronously, so its callbacks fill the views later, after both
        // listeners below are attached.
        gethttpIntent(id);

        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        nofahuoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the store's id, name and picture to ShopStoreActivity as string extras;
                // the store id goes through String.valueOf so it travels as text.
                Bundle mBundle = new Bundle();
                mBundle.putString("store_id", String.valueOf(dataBean.getStore_id()));
                mBundle.putString("store_name", dataBean.getStore_name());
                mBundle.putString("st_pics", dataBean.getSt_pics());
                ActivityUtils.startActivity(IndentParticularFahuo.this, ShopStoreActivity.class, mBundle);
            }
        });
    }

    /**
     * Fetches the order with the given id and moves the status view to one of four end states. It
     * shows content when the body parses with status "0", empty for any other status, error for an
     * empty body, and no-network when OkGo reports a failure.
     */
    public void gethttpIntent(String id) {
        // The id is appended directly as the order_id query value, and tag(this) groups the
        // request under this activity in OkGo.
        OkGo.<String>get("http://www.shop.example/mobile/mall?a=ordersinfo&order_id=" + id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            // fastjson maps the body onto LogisticsBean. The status is compared as
                            // a string, and StringUtils.equals returns false for a null status,
                            // which leads to the empty state.
                            LogisticsBean logisticsBean = JSON.parseObject(body, LogisticsBean.class);
                            if (StringUtils.equals(logisticsBean.getStatus(), "0")) {
                                dataBean = logisticsBean.getData();

                                nofahuoContactsName.setText(dataBean.getRname()); // 收货人的姓名
                                nofahuoContactsPhone.setText(dataBean.getRtel()); // 收货人的手机号
                                // The four address parts are joined with no separator, in the
                                // order province, city, county, street, into one string.
                                nofahuoContactsAddress.setText(dataBean.getRprovince() + dataBean.getRcity()
                                        + dataBean.getRcounty() + dataBean.getRaddress()); // 收货人的地址
                                nofahuoNumber.setText("共" + dataBean.getGoods_total() + "件商品"); // 共多少件
                                // Amounts are shown as the R.string.mprice prefix plus the server
                                // text; for example, an order_amount of "59.00" becomes that
                                // prefix followed by "59.00", with no number formatting applied
                                // here.
                                nofahuoMoney.setText(UIUtils.getString(R.string.mprice) + dataBean.getOrder_amount()); // 实付款
                                // The freight line puts the same prefix and shipping_fee in
                                // parentheses after a fixed label.
                                nofahuoYun.setText("(含运费 " + UIUtils.getString(R.string.mprice) + dataBean.getShipping_fee() + ")"); // 运费
                                nofahuoIntentnumber.setText(dataBean.getOrder_sn()); // 订单号
                                nofahuoPayment.setText(dataBean.getPayment_code()); // 支付方式
                                nofahuoXiatime.setText(dataBean.getAdd_time()); // 下单时间
                                nofahuoPaymenttime.setText(dataBean.getPayment_time()); // 支付时间
                                ImageLoader.getInstance().displayImage(IndentParticularFahuo.this, dataBean.getSt_pics(), nofahuoShopImage);
                                nofahuoShopName.setText(dataBean.getStore_name());
                                // The item list goes to AdapterTwoInter, which MyListView renders
                                // under the store header.
                                List<LogisticsBean.DataBean.DatBean> listbean = dataBean.getDat();
                                AdapterTwoInter adapterTwoInter = new AdapterTwoInter(listbean,IndentParticularFahuo.this);
                                nofahuoShopList.setAdapter(adapterTwoInter);

                                // Content is shown before the message section is settled, so the
                                // visibility changes below apply to the page already on screen.
                                fahuoMultiplestatusview.showContent();

                                /**
                                 * 显示订单留言
                                 */
                                String msg = dataBean.getOrder_message();
                                // StringUtils.isEmpty treats both null and "" as no message, so
                                // the divider and the message row are hidden together and no empty
                                // block is left.
                                if (StringUtils.isEmpty(msg)) {
                                    mMsgLine.setVisibility(View.GONE);
                                    mMsgLL.setVisibility(View.GONE);
                                } else {
                                    // The divider and the row are shown together, and the text is
                                    // set only in this branch.
                                    mMsgLine.setVisibility(View.VISIBLE);
                                    mMsgLL.setVisibility(View.VISIBLE);
                                    mTextMsg.setText(msg);
                                }

                            } else {
                                fahuoMultiplestatusview.showEmpty();
                            }
                        } else {
                            // An empty or null body counts as an error, which is distinct from a
                            // parsed reply with a status other than "0".
                            fahuoMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or HTTP failure the user gets a short toast and the page
                        // switches to the no-network state, while dataBean stays unchanged.
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        fahuoMultiplestatusview.showNoNetwork();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
