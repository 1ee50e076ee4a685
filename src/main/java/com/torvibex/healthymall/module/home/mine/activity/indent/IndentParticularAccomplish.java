/*
 * Loads and displays the details of one order whose id arrives in the "wancheng" intent extra.
 * initView stores that id and initEvent passes it to gethttpaccomplish, so initView must run
 * first. The request callback fills the bound views and the dataBean field, and switches the
 * status view from loading to content, empty, error or no-network. The store row and logistics
 * button read dataBean when clicked. Deleting the order goes through a confirmation dialog and
 * then a JSON POST. If the POST succeeds with status "0", the order list opens and this screen
 * finishes.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已完成
 */

public class IndentParticularAccomplish extends BaseActivity {


    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.accomplish_multiplestatusview)
    MultipleStatusView accomplishMultiplestatusview;

    @BindView(R.id.noaccmplish_name)
    TextView noaccmplishName;
    @BindView(R.id.noaccmplish_phone)
    TextView noaccmplishPhone;
    @BindView(R.id.noaccmplish_commodity_address)
    TextView noaccmplishCommodityAddress;
    @BindView(R.id.noaccmplish_shop_image)
    ImageView noaccmplishShopImage;
    @BindView(R.id.noaccmplish_shop_dian)
    TextView noaccmplishShopDian;
    @BindView(R.id.listitem_shop)
    RelativeLayout listitemShop;
    @BindView(R.id.noaccopmity_liset)
    MyListView listitemLiset;
    @BindView(R.id.noaccmplish_shop_number)
    TextView noaccmplishShopNumber;
    @BindView(R.id.noaccmplish_shop_money)
    TextView noaccmplishShopMoney;
    @BindView(R.id.noaccmplish_shop_yun)
    TextView noaccmplishShopYun;
    @BindView(R.id.noaccmplish_number)
    TextView noaccmplishNumber;
    @BindView(R.id.noaccmplish_payment)
    TextView noaccmplishPayment;
    @BindView(R.id.noaccmplish_xiaTime)
    TextView noaccmplishXiaTime;
    @BindView(R.id.noaccmplish_paymentTime)
    TextView noaccmplishPaymentTime;
    @BindView(R.id.noaccmplish_shouTime)
    TextView noaccmplishShouTime;
    @BindView(R.id.noaccmplish_delect)
    Button   noaccmplishDelect;
    @BindView(R.id.noaccmplish_chakna)
    Button   noaccmplishChakna;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;

    @BindView(R.id.noaccmplish_msg_line)
    View mMsgLine;
    @BindView(R.id.noaccmplish_msg_ll)
    LinearLayout mMsgLL;
    @BindView(R.id.noaccmplish_text_msg)
    TextView mTextMsg;

    /**
     * Order id used both to load the details and, after confirmation, to delete the order.
     */
    private String id;
    /**
     * Stays null until a detail response with status "0" arrives. The store-row and logistics
     * click cases read it.
     */
    private LogisticsBean.DataBean dataBean;
    @Override
    public int setLayout() {
        return R.layout.activity_intentparticular_accmplish;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The status view stays in its loading state until the request callback picks one of the
        // other states.
        accomplishMultiplestatusview.showLoading();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Key under which the caller passes the order id.
        id = intent.getStringExtra("wancheng");

    }

    @Override
    public void initEvent() {
        // Starts the detail request with the id captured in initView.
        gethttpaccomplish(id);
    }

    /**
     * One handler serves four views. The binding class attaches a debouncing listener to each and
     * forwards clicks here.
     */
    @OnClick({R.id.listitem_shop, R.id.title_tvl_l, R.id.noaccmplish_delect,R.id.noaccmplish_chakna})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.listitem_shop:
                // Passes the store id, name and picture to ShopStoreActivity. String.valueOf turns
                // whatever type getStore_id returns into text, so a store id of 12 becomes "12".
                Bundle mBundle=new Bundle();
                mBundle.putString("store_id", String.valueOf(dataBean.getStore_id()));
                mBundle.putString("store_name", dataBean.getStore_name());
                mBundle.putString("st_pics", dataBean.getSt_pics());
                ActivityUtils.startActivity(this, ShopStoreActivity.class,mBundle);
                break;

            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.noaccmplish_delect:
                // Deletion is never sent directly. Only the dialog's positive button reaches
                // deleteIntent.
                showNormalDialog();
                break;
            case R.id.noaccmplish_chakna:
                // The logistics screen receives the order id under the "logits" key.
                Intent intent=new Intent(this,LogisticsActivity.class);
                intent.putExtra("logits",dataBean.getOrder_id());
                startActivity(intent);
                break;
        }
    }

    /**
     * 订单详情
     * @param id
     */
    public void gethttpaccomplish(String id){
        // GET request with the id appended as the order_id query value, tagged with this activity.
        // Only a status of "0" shows content. Any other status shows the empty state, an empty
        // body shows the error state, and a transport failure shows no-network. In every
        // non-content case both action buttons are hidden.
        OkGo.<String>get("http://www.shop.example/mobile/mall?a=ordersinfo&order_id="+id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String  body = response.body();
                        // Logs the raw body with a fixed prefix.
                        LogUtils.logGGQ("aaaaa"+body);
                        if (!StringUtils.isEmpty(body)) {
                            LogisticsBean logisticsBean = JSON.parseObject(body, LogisticsBean.class);
                            // Status is compared as text. StringUtils.equals returns false for a
                            // null status, which sends a missing status to the empty branch.
                            if (StringUtils.equals(logisticsBean.getStatus(), "0")) {

                                // Kept in the field so later clicks can read store and order data.
                                dataBean=logisticsBean.getData();

                                noaccmplishName.setText(dataBean.getRname());
                                noaccmplishPhone.setText(dataBean.getRtel());
                                // The four address parts are joined with no separator, so "A",
                                // "B", "C" and "D" display as "ABCD".
                                noaccmplishCommodityAddress.setText(dataBean.getRprovince()+dataBean.getRcity()+dataBean.getRcounty()+dataBean.getRaddress());
                                // Wraps the count in fixed text, so a goods_total of 3 yields
                                // "共3件商品".
                                noaccmplishShopNumber.setText("共"+dataBean.getGoods_total()+"件商品");
                                // Prepends the currency text from the mprice string resource to
                                // the order amount.
                                noaccmplishShopMoney.setText(UIUtils.getString(R.string.mprice)+ dataBean.getOrder_amount());
                                // Shows the shipping fee in parentheses, using the same currency
                                // prefix.
                                noaccmplishShopYun.setText("(含运费 "+UIUtils.getString(R.string.mprice)+dataBean.getShipping_fee()+")");
                                noaccmplishNumber.setText(dataBean.getOrder_sn());

                                noaccmplishPayment.setText(dataBean.getPayment_code());
                                noaccmplishXiaTime.setText(dataBean.getAdd_time());
                                noaccmplishPaymentTime.setText(dataBean.getPayment_time());
                                noaccmplishShouTime.setText(dataBean.getFinnshed_time());
                                ImageLoader.getInstance().displayImage(IndentParticularAccomplish.this,dataBean.getSt_pics(),noaccmplishShopImage);
                                noaccmplishShopDian.setText(dataBean.getStore_name());

                                // Each goods line of the order becomes a row of AdapterTwoInter in
                                // the MyListView.
                                List<LogisticsBean.DataBean.DatBean> listbean=dataBean.getDat();
                                AdapterTwoInter adapterTwoInter = new AdapterTwoInter(listbean,IndentParticularAccomplish.this);
                                listitemLiset.setAdapter(adapterTwoInter);
                                // The content state is shown before the action buttons are
                                // revealed. These buttons are hidden again in every failure
                                // branch.
                                accomplishMultiplestatusview.showContent();
                                noaccmplishDelect.setVisibility(View.VISIBLE);
                                noaccmplishChakna.setVisibility(View.VISIBLE);

                                // StringUtils.isEmpty treats null as empty, so a missing or blank
                                // order message hides both the divider and the message row.
                                String msg = dataBean.getOrder_message();
                                if (StringUtils.isEmpty(msg)) {
                                    mMsgLine.setVisibility(View.GONE);
                                    mMsgLL.setVisibility(View.GONE);
                                } else {
                                    mMsgLine.setVisibility(View.VISIBLE);
                                    mMsgLL.setVisibility(View.VISIBLE);
                                    mTextMsg.setText(msg);
                                }


                            } else {

                                // The server answered but with a status other than "0".
                                accomplishMultiplestatusview.showEmpty();
                                noaccmplishDelect.setVisibility(View.GONE);
                                noaccmplishChakna.setVisibility(View.GONE);
                            }
                        } else {
                            // The request completed but the body was null or empty.
                            accomplishMultiplestatusview.showError();
                            noaccmplishDelect.setVisibility(View.GONE);
                            noaccmplishChakna.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport-level failure: a toast plus the no-network state.
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        accomplishMultiplestatusview.showNoNetwork();
                        noaccmplishDelect.setVisibility(View.GONE);
                        noaccmplishChakna.setVisibility(View.GONE);
                    }
                });
    }
    /**
     *删除
     * @param orderId
     */
    private void deleteIntent(String orderId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId);
        // Builds the body {"order_id": "<id>"} through an org.json JSONObject, which upJson then
        // sends as the POST payload.
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post("http://www.shop.example/mobile/mall?a=delorder")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        if (!StringUtils.isEmpty(body)) {
                            // Only the status field of the parsed UserBean is read.
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {


                                // On success, opens the order list and closes this screen. Any
                                // other status returns with no message.
                                ActivityUtils.startActivity(IndentParticularAccomplish.this, IndentMyActivity.class);
                                finish();

                            }
                        } else {
                            // An empty delete response shows the data-error toast and the screen
                            // stays open.
                            ToastUtils.showShort(R.string.http_data_error);
                        }

                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure during deletion only shows a toast, and the screen
                        // stays open.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
    /**
     * 提示框
     */
    private void showNormalDialog(){

        // Confirmation dialog that guards the delete request.
        AlertDialog.Builder normalDialog=new AlertDialog.Builder(IndentParticularAccomplish.this);
        normalDialog.setTitle("是否删除订单");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Deletes the same order id that was used to load this screen.
                deleteIntent(id);
            }
        });
        // The negative button adds no action of its own. AlertDialog dismisses itself on either
        // button.
        normalDialog.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        normalDialog.show();

    }

    @Override
    protected void onPause() {
        // Only delegates to the superclass.
        super.onPause();
    }
}
