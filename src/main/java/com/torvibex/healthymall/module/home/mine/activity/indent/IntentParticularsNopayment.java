/*
 * Shows one unpaid order and lets the user open its store, go to payment or cancel it. initView
 * reads the order id from the "zhifu" extra and gethttpIntent, called from initEvent, fetches the
 * order with a GET request. The reply fills the contact, price, store and item-list views, and the
 * status view moves from loading to content, empty, error or no-network. The cancel and pay
 * buttons are made visible only when the reply has status "0", and they are hidden on every other
 * outcome. dataBean holds the loaded order, and the click handler reads it to open the store page
 * or the cashier. Cancelling goes through a confirm dialog, then a JSON POST, and the screen
 * finishes when that POST reports success.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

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
import com.torvibex.healthymall.module.home.mine.adapter.AdapterTwoInter;
import com.torvibex.healthymall.module.home.mine.cityBean.LogisticsBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.home.shop.activity.ShopStoreActivity;
import com.torvibex.healthymall.module.home.shop.bean.MyGoodsBean;
import com.torvibex.healthymall.module.home.shop.bean.MyStoreBean;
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

/**
 * 订单详情未支付
 */

public class IntentParticularsNopayment extends BaseActivity {
    /**
     * Starts in the loading state from initTitle. The details callback then switches it to
     * content, empty, error or no-network.
     */
    @BindView(R.id.fanopayment_multiplestatusview)
    MultipleStatusView fanopaymentMultiplestatusview;
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.nopayment_contacts_name)
    TextView nopaymentContactsName;
    @BindView(R.id.nopayment_contacts_phone)
    TextView nopaymentContactsPhone;
    @BindView(R.id.nopayment_contacts_address)
    TextView nopaymentContactsAddress;
    @BindView(R.id.nopayment_shop_image)
    ImageView nopaymentShopImage;
    @BindView(R.id.nopayment_shop_name)
    TextView nopaymentShopName;
    @BindView(R.id.nopayment_shop)
    RelativeLayout nopaymentShop;
    @BindView(R.id.nopayment_shop_list)
    MyListView nopaymentShopList;
    @BindView(R.id.nopayment_shop_number)
    TextView nopaymentShopNumber;
    @BindView(R.id.nopayment_shop_money)
    TextView nopaymentShopMoney;
    @BindView(R.id.nopayment_shop_yun)
    TextView nopaymentShopYun;
    @BindView(R.id.nopayment_number)
    TextView nopaymentNumber;
    @BindView(R.id.nopayment_xia)
    TextView nopaymentXia;
    /**
     * The cancel and pay buttons are shown only after a status "0" reply. Every failure path hides
     * them again.
     */
    @BindView(R.id.nopayment_cancel)
    Button nopaymentCancel;
    @BindView(R.id.nopayment_payment)
    Button nopaymentPayment;
    /**
     * 订单编号
     **/
    private String id;
    private List<MyStoreBean> storeList;
    private List<MyGoodsBean> goodsList;
    private MyStoreBean mShopPayBean;
    private MyGoodsBean mGoodsBean;
    /**
     * Assigned only when the details reply has status "0". The store and payment cases of onClick
     * read their ids, names and amount from it.
     */
    private LogisticsBean.DataBean dataBean;
    /**
     * This divider, mMsgLL and mTextMsg make up the order message row. The row is shown or hidden
     * as a whole, depending on whether order_message is empty.
     */
    @BindView(R.id.nopayment_msg_line)
    View mMsgLine;
    @BindView(R.id.nopayment_msg_ll)
    LinearLayout mMsgLL;
    @BindView(R.id.nopayment_text_msg)
    TextView mTextMsg;

    @Override
    public int setLayout() {
        return R.layout.activity_intentparticulars_nopayment;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The loading view stays up until the request callback chooses another state.
        fanopaymentMultiplestatusview.showLoading();
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("zhifu");
    }

    @Override
    public void initEvent() {
        // Requests the details for the id that initView stored from the intent.
        gethttpIntent(id);
    }

    /**
     * 查看订单详情
     */
    public void gethttpIntent(String id) {
        // The order id is appended to the query as given. tag(this) groups the request under this
        // activity, so it can be cancelled by that tag.
        OkGo.<String>get("http://www.mall.example/mobile/mall?a=ordersinfo&order_id=" + id).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();//获取到的数据
                Log.d("aaaaa", body);
                // StringUtils.isEmpty treats both null and "" as empty. Either one leads to the
                // error state at the else branch.
                if (!StringUtils.isEmpty(body)) {
                    LogisticsBean logistsbean = JSON.parseObject(body, LogisticsBean.class);
                    String status = logistsbean.getStatus();
                    // "0" is the only status treated as success. Any other value shows the empty
                    // state and hides both action buttons.
                    if (StringUtils.equals(status, "0")) {
                        dataBean = logistsbean.getData();
                        nopaymentContactsName.setText(dataBean.getRname());
                        nopaymentContactsPhone.setText(dataBean.getRtel());
                        // The four address parts are joined with no separator. For example, "A",
                        // "B", "C" and "D" give "ABCD".
                        nopaymentContactsAddress.setText(dataBean.getRprovince() + dataBean.getRcity() + dataBean.getRcounty() + dataBean.getRaddress());
                        // Wraps the goods count in the item-count text. For example, a goods_total
                        // of 3 gives "共3件商品".
                        nopaymentShopNumber.setText("共" + dataBean.getGoods_total() + "件商品");
                        // The currency prefix comes from the mprice string resource. order_amount
                        // is appended exactly as the server sent it.
                        nopaymentShopMoney.setText(UIUtils.getString(R.string.mprice) + dataBean.getOrder_amount());
                        // Shows the shipping fee in parentheses after the same prefix. For
                        // example, a fee of 10 gives "(含运费 " + prefix + "10)".
                        nopaymentShopYun.setText("(含运费 " + UIUtils.getString(R.string.mprice) + dataBean.getShipping_fee() + ")");
                        nopaymentNumber.setText(dataBean.getOrder_sn());
                        nopaymentXia.setText(dataBean.getAdd_time());
                        ImageLoader.getInstance().displayImage(IntentParticularsNopayment.this, dataBean.getSt_pics(), nopaymentShopImage);
                        nopaymentShopName.setText(dataBean.getStore_name());

                        // Each dat entry is one ordered item. AdapterTwoInter renders them inside
                        // the MyListView.
                        List<LogisticsBean.DataBean.DatBean> listbean = dataBean.getDat();
                        AdapterTwoInter adapterTwoInter = new AdapterTwoInter(listbean, IntentParticularsNopayment.this);
                        nopaymentShopList.setAdapter(adapterTwoInter);

                        // The content view is shown only after every field has been filled, so a
                        // partly filled screen is never visible.
                        fanopaymentMultiplestatusview.showContent();
                        nopaymentCancel.setVisibility(View.VISIBLE);
                        nopaymentPayment.setVisibility(View.VISIBLE);

                        // An empty or null message hides both the divider and the container.
                        // Otherwise both are shown and the text is set.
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
                        fanopaymentMultiplestatusview.showEmpty();
                        nopaymentCancel.setVisibility(View.GONE);
                        nopaymentPayment.setVisibility(View.GONE);
                    }
                } else {
                    fanopaymentMultiplestatusview.showError();
                    nopaymentCancel.setVisibility(View.GONE);
                    nopaymentPayment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network failure the user sees a toast and the no-network state. The buttons
                // are hidden so that no action can run on an order that never loaded.
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
                fanopaymentMultiplestatusview.showNoNetwork();
                nopaymentCancel.setVisibility(View.GONE);
                nopaymentPayment.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 取消订单
     */
    private void quxiaoIntent(String id, String expice) {
        // Sends order_id and expire as a JSON body. The only caller passes "1" for expire.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("expire", expice);

        // Turns the map into an org.json object, which upJson sends as the POST body.
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post("http://www.mall.example/mobile/mall?a=changeorderstate").tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();//获取到的数据

                if (!StringUtils.isEmpty(body)) {
                    UserBean mUser = JSON.parseObject(body, UserBean.class);
                    String status = mUser.getStatus();
                    if (StringUtils.equals(status, "0")) {
                        // On success the screen just closes. No view or field here is updated to
                        // reflect the cancellation.
                        finish();
                    } else {
                        // A non-"0" status keeps the screen open and shows a failure toast.
                        ToastUtils.showShort("取消失败");
                    }
                } else {
                    // An empty reply body shows the data-error toast.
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

    /**
     * Receives clicks from all four views and picks the action by view id.
     */
    @OnClick({R.id.title_tvl_l, R.id.nopayment_shop, R.id.nopayment_cancel, R.id.nopayment_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.nopayment_shop:
                Bundle mmBundle = new Bundle();
                // String.valueOf turns store_id into the string extra that ShopStoreActivity
                // receives.
                mmBundle.putString("store_id", String.valueOf(dataBean.getStore_id()));
                mmBundle.putString("store_name", dataBean.getStore_name());
                mmBundle.putString("st_pics", dataBean.getSt_pics());
                ActivityUtils.startActivity(IntentParticularsNopayment.this, ShopStoreActivity.class, mmBundle);
                break;
            case R.id.nopayment_payment:
                Bundle mBundle = new Bundle();
                // Appending "" turns order_id into a string. Order number, amount and type 3 go to
                // the cashier with it.
                mBundle.putString("order_id", dataBean.getOrder_id() + "");
                mBundle.putString("order_sn", dataBean.getOrder_sn());
                mBundle.putString("total_fee", dataBean.getOrder_amount());
                mBundle.putInt("type", 3);
                ActivityUtils.startActivity(this, CashierActivity.class, mBundle);
                break;
            case R.id.nopayment_cancel:
                // Cancelling is only requested after the user confirms in the dialog.
                showNormalDialog();
                break;
        }
    }

    /**
     * 对话框
     */
    private void showNormalDialog() {
        // The dialog can be dismissed by a tap outside it or by the back key. The negative button
        // has no listener, so it only closes the dialog.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确定取消订单吗？")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming sends the cancel request for the current order id with expire
                        // set to "1".
                        quxiaoIntent(id, "1");
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IntentParticularsNopayment.this.finish();
    }
}
