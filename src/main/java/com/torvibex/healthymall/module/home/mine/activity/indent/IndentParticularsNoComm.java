/*
 * Shows the details of one order that is awaiting receipt and lets the user confirm that it
 * arrived. initView reads the order id from the "shouhuo" extra. initEvent passes that id to
 * gethttpIntentComm, which fetches the order, fills the address, amount, goods and message views,
 * and keeps the parsed order in dataBean. onClick reads dataBean to open the store page or the
 * logistics page, or to post a receipt confirmation through shouIntent. On status "0", shouIntent
 * opens IndentMyActivity. The logistics and confirm buttons are made visible only by a successful
 * fetch.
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

/**
 * 待收货订单
 */
public class IndentParticularsNoComm extends BaseActivity {


    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.mine_health_image)
    ImageView mineHealthImage;
    @BindView(R.id.nocommodity_shop_name)
    TextView nocommodityShopName;
    @BindView(R.id.commtitem_shop)
    RelativeLayout commtitemShop;
    @BindView(R.id.nocommodity_shop_number)
    TextView nocommodityShopNumber;
    @BindView(R.id.nocommodity_shop_money)
    TextView nocommodityShopMoney;
    @BindView(R.id.nocommodity_shou_yun)
    TextView nocommodityShouYun;
    @BindView(R.id.indent_commodity_name1)
    TextView indentCommodityName1;
    @BindView(R.id.indent_commodity_phone)
    TextView indentCommodityPhone;
    @BindView(R.id.indent_commodity_address1)
    TextView indentCommodityAddress1;
    @BindView(R.id.nocommodity_lookwuLiu)
    Button nocommodityLookwuLiu;
    @BindView(R.id.nocommodity_yesShou)
    Button nocommodityYesShou;
    @BindView(R.id.nocommodity_liset)
    MyListView nocommodityLiset;

    @BindView(R.id.nocommodity_name)
    TextView nocommodityName;
    @BindView(R.id.nocommodity_address)
    TextView nocommodityAddress;
    @BindView(R.id.coomm)
    RelativeLayout coomm;
    @BindView(R.id.nocommodity_number)
    TextView nocommodityNumber;
    @BindView(R.id.nocommodity_payment)
    TextView nocommodityPayment;
    @BindView(R.id.nocommodity_xiatime)
    TextView nocommodityXiatime;
    @BindView(R.id.nocommodity_paymenttime)
    TextView nocommodityPaymenttime;
    @BindView(R.id.fancommtary_multiplestatusview)
    MultipleStatusView fancommtaryMultiplestatusview;

    /**
     * Holds the order id taken from the "shouhuo" extra. gethttpIntentComm sends it as the
     * order_id query parameter.
     */
    private String id;//接收订单号
    /**
     * Holds the order parsed by the last successful fetch and is null until then. onClick reads
     * its store and order fields.
     */
    private LogisticsBean.DataBean dataBean;//请求获取到详细信息

    @BindView(R.id.nocommodity_msg_line)
    View mMsgLine;
    @BindView(R.id.nocommodity_msg_ll)
    LinearLayout mMsgLL;
    @BindView(R.id.nocommodity_text_msg)
    TextView mTextMsg;

    @Override
    public int setLayout() {
        return R.layout.activity_intentparticulars_nocommodity;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The loading state shown here is later replaced in gethttpIntentComm by the content,
        // empty, error or no-network state, depending on how the request ends.
        fancommtaryMultiplestatusview.showLoading();
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry the "shouhuo" string extra, because it becomes the order
        // id for the fetch.
        id = extras.getString("shouhuo");

    }

    @Override
    public void initEvent() {

        // Uses the id set in initView. The request runs asynchronously, and the views are filled
        // only in its callback.
        gethttpIntentComm(id);
    }


    @OnClick({R.id.title_tvl_l, R.id.commtitem_shop,R.id.nocommodity_lookwuLiu, R.id.nocommodity_yesShou})
    public void onClick(View view) {
        Bundle mBundle;
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.commtitem_shop:
                mBundle = new Bundle();
                // ShopStoreActivity receives the store id, name and picture as string extras.
                // String.valueOf turns the store id into text first.
                mBundle.putString("store_id", String.valueOf(dataBean.getStore_id()));
                mBundle.putString("store_name", dataBean.getStore_name());
                mBundle.putString("st_pics", dataBean.getSt_pics());
                ActivityUtils.startActivity(this, ShopStoreActivity.class, mBundle);
                break;
            case R.id.nocommodity_lookwuLiu:
                Intent intent = new Intent(this, LogisticsActivity.class);
                // The order id is concatenated with an empty string to make a string extra, so an
                // order id of 57 is sent as "57" under the key "logits".
                intent.putExtra("logits", "" + dataBean.getOrder_id());
                startActivity(intent);
                break;
            case R.id.nocommodity_yesShou:
                // Only the "确定" button triggers the confirmation request. Cancelling, or touching
                // outside the dialog, simply closes it.
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .setTitle("提示:")
                        .setText("是否确认收货吗？")
                        .setNegative("取消", null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the current order's id together with the confirm flag "1".
                                shouIntent(dataBean.getOrder_id(), "1");
                            }
                        })
                        .show();
                break;
        }
    }


    /**
     * 获取待收货订单信息
     */
    public void gethttpIntentComm(final String id) {

        // The id is appended directly to the query string. For id "1024" the request ends with
        // "&order_id=1024".
        String defaultHttp = "https://mall.example/mobile/mall?a=ordersinfo&order_id=" + id;
        OkGo.<String>get(defaultHttp).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String info = response.body();
                // There are three outcomes. An empty body shows the error state, a status other
                // than "0" shows the empty state, and status "0" shows the content. Both failure
                // branches hide the logistics and confirm buttons.
                if (!StringUtils.isEmpty(info)) {
                    LogisticsBean logisticsBean = JSON.parseObject(info, LogisticsBean.class);
                    if (StringUtils.equals(logisticsBean.getStatus(), "0")) {
                        // dataBean is set before any view is filled, so the click handlers see the
                        // same order that the screen displays.
                        dataBean = logisticsBean.getData();
                        nocommodityName.setText(dataBean.getRname());
                        indentCommodityPhone.setText(dataBean.getRtel());
                        // The address parts are joined with no separators: province, city, county,
                        // then street address.
                        nocommodityAddress.setText(dataBean.getRprovince() + dataBean.getRcity() + dataBean.getRcounty() + dataBean.getRaddress());
                        nocommodityShopNumber.setText("共" + dataBean.getGoods_total() + "件商品");
                        // Prefixes the order total with the mprice string resource. An amount of
                        // "99.00" is shown as that prefix followed by 99.00.
                        nocommodityShopMoney.setText(UIUtils.getString(R.string.mprice) + dataBean.getOrder_amount());
                        // The shipping fee appears in parentheses after "含运费", using the same
                        // mprice prefix as the total.
                        nocommodityShouYun.setText("(含运费 " + UIUtils.getString(R.string.mprice) + dataBean.getShipping_fee() + ")");
                        nocommodityNumber.setText(dataBean.getOrder_sn());//订单号
                        nocommodityPayment.setText(dataBean.getPayment_code());
                        nocommodityXiatime.setText(dataBean.getAdd_time());
                        nocommodityPaymenttime.setText(dataBean.getPayment_time());
                        ImageLoader.getInstance().displayImage(IndentParticularsNoComm.this, dataBean.getSt_pics(), mineHealthImage);
                        nocommodityShopName.setText(dataBean.getStore_name());
                        // Each fetch builds a new adapter over the order's goods list and attaches
                        // it to the list view.
                        List<LogisticsBean.DataBean.DatBean> listbean = dataBean.getDat();
                        AdapterTwoInter adapterTwoInter = new AdapterTwoInter(listbean, IndentParticularsNoComm.this);
                        nocommodityLiset.setAdapter(adapterTwoInter);
                        fancommtaryMultiplestatusview.showContent();
                        // This is the only place these buttons become visible, so their handlers
                        // run only after dataBean has been filled.
                        nocommodityLookwuLiu.setVisibility(View.VISIBLE);
                        nocommodityYesShou.setVisibility(View.VISIBLE);

                        String msg = dataBean.getOrder_message();

                        // The message divider and its row are shown only when order_message is
                        // non-empty. Otherwise both are removed from the layout with GONE.
                        if (StringUtils.isEmpty(msg)) {
                            mMsgLine.setVisibility(View.GONE);
                            mMsgLL.setVisibility(View.GONE);
                        } else {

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
                // On a failed request the user gets a toast and the no-network state, and the
                // action buttons are hidden. dataBean keeps its previous value, which is null on
                // the first load.
                fancommtaryMultiplestatusview.showNoNetwork();
                nocommodityLookwuLiu.setVisibility(View.GONE);
                nocommodityYesShou.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 确认收货
     *
     * @param id      订单号
     * @param confirm 确认标记
     */
    private void shouIntent(String id, String confirm) {
        // Unlike the order fetch, confirmation is sent as a POST with a JSON body instead of query
        // parameters.
        String defaultHttp = "https://mall.example/mobile/mall?a=confirmorder";
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("confirm", confirm);
        // The map becomes a JSON object of two string fields, for example
        // {"order_id":"57","confirm":"1"}.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post(defaultHttp).tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (!StringUtils.isEmpty(body)) {
                    UserBean mUser = JSON.parseObject(body, UserBean.class);
                    // Status "0" opens IndentMyActivity with the int extra "id" set to 3. Any other
                    // status leaves the page as it is and shows a data-error toast.
                    if (StringUtils.equals(mUser.getStatus(), "0")) {

                        Intent intent = new Intent(IndentParticularsNoComm.this, IndentMyActivity.class);
                        intent.putExtra("id", 3);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(R.string.http_data_error);
                    }
                } else {
                    // An empty body gives the same data-error toast as a non-zero status, and the
                    // page stays open.
                    ToastUtils.showShort(R.string.http_data_error);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure only shows a toast. The page stays as it is, so the user can
                // open the dialog and confirm again.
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
