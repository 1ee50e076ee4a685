/*
 * Shows one order's details, fetched by the order id passed in the "shouhuo" extra, and lets the
 * user open the store page, view logistics or confirm receipt. initView stores that id and
 * initEvent hands it to gethttpIntentComm, so the id must be read first. A successful response
 * fills the views, keeps the order in dataBean and reveals the two action buttons. The click
 * handlers then read dataBean for the store id, the order id and the receipt confirmation.
 * shouIntent posts that confirmation and, when the server returns status "0", opens
 * MineGroupShopActivity.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.content.Intent;
import android.os.Bundle;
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
import com.torvibex.healthymall.module.home.mine.adapter.AdapterTwoInter;
import com.torvibex.healthymall.module.home.mine.cityBean.LogisticsBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.home.mine.group.MineGroupShopActivity;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IndentParticularsNoCommGroup extends BaseActivity {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.coomm)
    RelativeLayout coomm;
    @BindView(R.id.fancommtary_multiplestatusview)
    MultipleStatusView fancommtaryMultiplestatusview;
    @BindView(R.id.nocommodity_lookwuLiu)
    Button nocommodityLookwuLiu;
    @BindView(R.id.nocommodity_yesShou)
    Button nocommodityYesShou;
    @BindView(R.id.indent_commodity_name1)
    TextView indentCommodityName1;
    @BindView(R.id.nocommodity_name)
    TextView nocommodityName;
    @BindView(R.id.indent_commodity_phone)
    TextView indentCommodityPhone;
    @BindView(R.id.indent_commodity_address1)
    TextView indentCommodityAddress1;
    @BindView(R.id.nocommodity_address)
    TextView nocommodityAddress;
    @BindView(R.id.mine_health_image)
    ImageView mineHealthImage;
    @BindView(R.id.nocommodity_shop_name)
    TextView nocommodityShopName;
    @BindView(R.id.commtitem_shop)
    RelativeLayout commtitemShop;
    @BindView(R.id.nocommodity_liset)
    MyListView nocommodityLiset;
    @BindView(R.id.nocommodity_shop_number)
    TextView nocommodityShopNumber;
    @BindView(R.id.nocommodity_shop_money)
    TextView nocommodityShopMoney;
    @BindView(R.id.nocommodity_shou_yun)
    TextView nocommodityShouYun;
    @BindView(R.id.nocommodity_number)
    TextView nocommodityNumber;
    @BindView(R.id.nocommodity_payment)
    TextView nocommodityPayment;
    @BindView(R.id.nocommodity_xiatime)
    TextView nocommodityXiatime;
    @BindView(R.id.nocommodity_paymenttime)
    TextView nocommodityPaymenttime;
    @BindView(R.id.nocommodity_msg_line)
    View mMsgLine;

    @BindView(R.id.nocommodity_msg_ll)
    LinearLayout mMsgLL;

    @BindView(R.id.nocommodity_text_msg)
    TextView mTextMsg;

    /**
     * Null until a response with status "0" arrives; the store, logistics and confirm handlers all
     * dereference it.
     */
    private  LogisticsBean.DataBean dataBean;
    /**
     * Order id from the launching intent, used only as the query value of the detail request.
     */
    private String id;
    @Override
    public int setLayout() {
        return R.layout.activity_intentparticulars_nocommodity;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The status view stays in its loading state until the detail callback switches it to
        // content, empty, error or no-network.
        fancommtaryMultiplestatusview.showLoading();
    }
    @Override
    public void initView() {
        // Requires the launching intent to carry extras; getExtras() returns null otherwise and
        // this line throws.
        id = getIntent().getExtras().getString("shouhuo");
    }

    @Override
    public void initEvent() {
        gethttpIntentComm(id);

    }
    @OnClick({R.id.title_tvl_l, R.id.nocommodity_lookwuLiu, R.id.nocommodity_yesShou , R.id.commtitem_shop})
    public void onClick(View view) {
        // The title back area, the store row and the two action buttons all route here through one
        // listener.
        switch (view.getId()){
            case R.id.title_tvl_l:
                finish();
                break;

            case R.id.commtitem_shop :
                Bundle mBundle = new Bundle() ;
                // The store id is converted to a String because ShopStoreActivity receives all
                // three values as string extras.
                mBundle.putString("store_id" , String.valueOf(dataBean.getStore_id())) ;
                mBundle.putString("store_name" , dataBean.getStore_name()) ;
                mBundle.putString("st_pics" , dataBean.getSt_pics()) ;
                ActivityUtils.startActivity(this , ShopStoreActivity.class , mBundle) ;
                break ;
            //查看物流
            case R.id.nocommodity_lookwuLiu:
                Intent intent = new Intent(this, LogisticsActivity.class);
                // Concatenating with "" turns the order id into a string extra under the key
                // "logits".
                intent.putExtra("logits", dataBean.getOrder_id() + "");
                startActivity(intent);
                break;
            //确认收货
            case R.id.nocommodity_yesShou:
                // Nothing is sent until the positive button is pressed; the negative button has a
                // null listener, so it only dismisses the dialog.
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setTitle("提示:")
                        .setText("是否确认收货吗？")
                        .setNegative("取消", null)
                        .setPositive("确定",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag "1" is passed as the confirm value of the receipt
                                // request.
                                shouIntent(dataBean.getOrder_id(),"1");
                            }
                        } )
                        .show();
                break;
        }
    }

    /******
     * 获取详情
     */
    public void gethttpIntentComm(String id) {
        // The id is appended to the query string as is, without encoding; tagging the request with
        // this activity lets OkGo cancel it by tag.
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=ordersinfo&order_id=" + id)
                .tag(this)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // There are three failure outcomes: an empty body shows the error state, a
                        // non-"0" status shows the empty state, and a transport failure (onError)
                        // shows no-network with a toast; each hides the action buttons.
                        if (!StringUtils.isEmpty(body)) {
                            LogisticsBean logisticsBean = JSON.parseObject(body, LogisticsBean.class);
                            if (StringUtils.equals(logisticsBean.getStatus(), "0")) {
                                dataBean = logisticsBean.getData();
                                nocommodityName.setText(dataBean.getRname());
                                indentCommodityPhone.setText(dataBean.getRtel());
                                // The parts are joined with no separator, so province "A", city
                                // "B", county "C" and address "D" display as "ABCD".
                                nocommodityAddress.setText(dataBean.getRprovince() + dataBean.getRcity() + dataBean.getRcounty() + dataBean.getRaddress());
                                // With goods_total 3 the text reads "共3件商品".
                                nocommodityShopNumber.setText("共" + dataBean.getGoods_total() + "件商品");
                                // The currency symbol comes from the mprice string resource and is
                                // prefixed to the raw amount, with no number formatting.
                                nocommodityShopMoney.setText(UIUtils.getString(R.string.mprice) + dataBean.getOrder_amount());
                                nocommodityShouYun.setText("(含运费 " + UIUtils.getString(R.string.mprice) + dataBean.getShipping_fee() + ")");
                                nocommodityNumber.setText(dataBean.getOrder_sn());
                                nocommodityPayment.setText(dataBean.getPayment_code());
                                nocommodityXiatime.setText(dataBean.getAdd_time());
                                nocommodityPaymenttime.setText(dataBean.getPayment_time());
                                ImageLoader.getInstance().displayImage(IndentParticularsNoCommGroup.this, dataBean.getSt_pics(), mineHealthImage);
                                nocommodityShopName.setText(dataBean.getStore_name());
                                // The order's line items are handed to AdapterTwoInter and shown
                                // in MyListView.
                                List<LogisticsBean.DataBean.DatBean> listbean = dataBean.getDat();
                                AdapterTwoInter adapterTwoInter = new AdapterTwoInter(listbean, IndentParticularsNoCommGroup.this);
                                nocommodityLiset.setAdapter(adapterTwoInter);
                                fancommtaryMultiplestatusview.showContent();
                                //显示按钮
                                nocommodityLookwuLiu.setVisibility(View.VISIBLE);
                                nocommodityYesShou.setVisibility(View.VISIBLE);

                                String msg = dataBean.getOrder_message();
                                // StringUtils.isEmpty treats null and "" alike, so a missing
                                // message hides both the divider and the message row.
                                if(StringUtils.isEmpty(msg)){
                                    mMsgLine.setVisibility(View.GONE);
                                    mMsgLL.setVisibility(View.GONE);
                                }else{
                                    mMsgLine.setVisibility(View.VISIBLE);
                                    mMsgLL.setVisibility(View.VISIBLE);
                                    mTextMsg.setText(msg);

                                }
                            } else {
                                fancommtaryMultiplestatusview.showEmpty();
                                nocommodityLookwuLiu.setVisibility(View.GONE);
                                nocommodityYesShou.setVisibility(View.GONE);
                            }

                        } else {
                            fancommtaryMultiplestatusview.showError();
                            nocommodityLookwuLiu.setVisibility(View.GONE);
                            nocommodityYesShou.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        fancommtaryMultiplestatusview.showNoNetwork();
                        nocommodityLookwuLiu.setVisibility(View.GONE);
                        nocommodityYesShou.setVisibility(View.GONE);

                    }
                });

    }
    /**
     * Sends the order id and confirm flag as a JSON body; e.g. ("12","1") posts
     * {"order_id":"12","confirm":"1"}, in whatever key order JSONObject produces.
     */
    private void shouIntent(String id, String confirm) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("confirm", confirm);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=confirmorder")
                .upJson(jsonObject)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            // Only status "0" counts as success; this opens MineGroupShopActivity
                            // with the int extra "id" set to 3 and leaves this screen open.
                            if (StringUtils.equals(mUser.getStatus(), "0")) {

                                Intent intent = new Intent(IndentParticularsNoCommGroup.this, MineGroupShopActivity.class);
                                intent.putExtra("id", 3);
                                startActivity(intent);
                            } else {
                                // A non-"0" status and an empty body show the same data-error
                                // toast, while transport failures use the separate http_error
                                // toast.
                                ToastUtils.showShort(R.string.http_data_error);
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
