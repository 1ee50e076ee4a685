/*
 * Shows the details of one mall order and lets the user open the order's store or delete the
 * order. initView reads the order id from the launching intent's "quxiao" extra, and initEvent
 * then requests the order details with it, so that order matters. The success callback fills the
 * screen and stores the returned data in dataBean, which the store click later reads. The delete
 * button stays hidden unless the details load with status "0". Deleting goes through a
 * confirmation dialog, posts the same id, and on success returns to IndentMyActivity.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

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
import com.torvibex.healthymall.utils.LogUtils;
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

public class IntentPartcularNocancel extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.nocancel_name)
    TextView nocancelName;
    @BindView(R.id.nocance_phone)
    TextView nocancePhone;
    @BindView(R.id.nocanicel_address)
    TextView nocanicelAddress;
    @BindView(R.id.nopcancel_shop_list)
    MyListView nopcancelShopList;

    @BindView(R.id.nocanicel_shop_image)
    ImageView nocanicelShopImage;
    @BindView(R.id.nocancel_shop_name)
    TextView nocancelShopName;
    /**
     * The field name differs from its id, but this is the store row that onClick handles as
     * nocance_shop.
     */
    @BindView(R.id.nocance_shop)
    RelativeLayout nopaymentShop;
    @BindView(R.id.nocance_shop_number)
    TextView nocanceShopNumber;
    @BindView(R.id.nocance_shop_money)
    TextView nocanceShopMoney;
    @BindView(R.id.nocance_shop_yun)
    TextView nocanceShopYun;
    @BindView(R.id.nocance_number)
    TextView nocanceNumber;
    @BindView(R.id.nocance_xiaTime)
    TextView nocanceXiaTime;
    @BindView(R.id.nocacel_multiplestatusview)
    MultipleStatusView nocacelMultiplestatusview;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.nocancel_delete)
    Button nocancelDelete;
    @BindView(R.id.nocanicel_msg_line)
    View mMsgLine;
    @BindView(R.id.nocanicel_msg_ll)
    LinearLayout mMsgLL;
    @BindView(R.id.nocanicel_text_msg)
    TextView mTextMsg;
    @BindView(R.id.textView2)
    TextView textView2;

    @Override
    public int setLayout() {
        // Layout resource inflated for this screen. Every @BindView id above must exist in it.
        return R.layout.activity_intentparticulars_nocanicel;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The status view starts in the loading state. Each outcome of gethttpcancel later moves
        // it to content, empty, error or no-network.
        nocacelMultiplestatusview.showLoading();
    }

    /**
     * Order id shared by the detail request and the delete request. It is assigned once, in
     * initView.
     */
    private String id;

    @Override
    public void initView() {
        // If the extra is missing, id is null. String concatenation in gethttpcancel then puts the
        // text "null" into the query.
        id = getIntent().getStringExtra("quxiao");
    }

    @Override
    public void initEvent() {
        gethttpcancel(id);
    }

    @OnClick({R.id.title_tvl_l, R.id.nocancel_delete, R.id.nocance_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l://左上角的返回按钮
                finish();
                break;
            case R.id.nocance_shop://进入店铺
                // The bundle is built from dataBean, which is assigned only by a detail response
                // with status "0". The store id is turned into a string with String.valueOf.
                Bundle mBundle = new Bundle();
                mBundle.putString("store_id", String.valueOf(dataBean.getStore_id()));
                mBundle.putString("store_name", dataBean.getStore_name());
                mBundle.putString("st_pics", dataBean.getSt_pics());
                ActivityUtils.startActivity(this, ShopStoreActivity.class, mBundle);
                break;
            case R.id.nocancel_delete://删除
                showNormalDialog();
                break;
        }
    }

    private LogisticsBean.DataBean dataBean;

    public void gethttpcancel(String id) {
        // The order id is appended to the query as order_id. tag(this) groups the request under
        // this activity so it can be cancelled by tag.
        OkGo.<String>get("http://www.shop.example/mobile/mall?a=ordersinfo&order_id=" + id)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty or null body counts as a server error. It shows the error view
                        // and hides the delete button.
                        if (!StringUtils.isEmpty(body)) {
                            LogUtils.logGGQ("商城订单详情body：" + body);
                            // The body is parsed with fastjson. A status of "0" is treated as
                            // success, and any other value shows the empty view.
                            LogisticsBean logisticsBean = JSON.parseObject(body, LogisticsBean.class);
                            if (StringUtils.equals(logisticsBean.getStatus(), "0")) {
                                nocacelMultiplestatusview.showContent();//显示哦主体布局
                                dataBean = logisticsBean.getData();
                                nocancelName.setText(dataBean.getRname());
                                nocancePhone.setText(dataBean.getRtel());
                                // The address parts are joined with no separators. For example,
                                // province "A", city "B", county "C" and street "D" give "ABCD".
                                nocanicelAddress.setText(dataBean.getRprovince() + dataBean.getRcity() + dataBean.getRcounty() + dataBean.getRaddress());
                                // The item count is wrapped in fixed text. For example, a
                                // goods_total of 3 shows as 共3件商品.
                                nocanceShopNumber.setText("共" + dataBean.getGoods_total() + "件商品");
                                // The price text is the mprice string resource followed by the raw
                                // order_amount, with no number formatting.
                                nocanceShopMoney.setText(UIUtils.getString(R.string.mprice) + dataBean.getOrder_amount());
                                // The shipping fee is shown in parentheses with the same price
                                // prefix.
                                nocanceShopYun.setText("(含运费 " + UIUtils.getString(R.string.mprice) + dataBean.getShipping_fee() + ")");
                                nocanceNumber.setText(dataBean.getOrder_sn());
                                nocanceXiaTime.setText(dataBean.getAdd_time());
                                ImageLoader.getInstance().displayImage(IntentPartcularNocancel.this, dataBean.getSt_pics(), nocanicelShopImage);
                                nocancelShopName.setText(dataBean.getStore_name());
                                // The order's item list goes to AdapterTwoInter, which fills the
                                // embedded list view.
                                List<LogisticsBean.DataBean.DatBean> listbean = dataBean.getDat();
                                AdapterTwoInter adapterTwoInter = new AdapterTwoInter(listbean, IntentPartcularNocancel.this);
                                nopcancelShopList.setAdapter(adapterTwoInter);
                                // Delete is shown only here. The three failure branches hide it,
                                // so deletion can be requested only for a loaded order.
                                nocancelDelete.setVisibility(View.VISIBLE);
                                String msg = dataBean.getOrder_message();
                                // StringUtils.isEmpty treats null as empty, so a missing
                                // order_message also hides the divider and the message row.
                                if (StringUtils.isEmpty(msg)) {
                                    mMsgLine.setVisibility(View.GONE);
                                    mMsgLL.setVisibility(View.GONE);
                                } else {
                                    mMsgLine.setVisibility(View.VISIBLE);
                                    mMsgLL.setVisibility(View.VISIBLE);
                                    mTextMsg.setText(msg);
                                }
                            } else {
                                nocacelMultiplestatusview.showEmpty();
                                nocancelDelete.setVisibility(View.GONE);
                            }
                        } else {
                            nocacelMultiplestatusview.showError();
                            nocancelDelete.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        nocacelMultiplestatusview.showNoNetwork();
                        nocancelDelete.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 删除
     */
    private void deleteIntent(String orderId) {
        // The order id goes in a JSON body built from a one-entry map. The detail request, by
        // contrast, passes it in the query string.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("http://www.shop.example/mobile/mall?a=delorder")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            // A status of "0" means the order was deleted. The app then opens the
                            // order list and closes this screen. Any other status only shows a
                            // failure toast and leaves the screen as it is.
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                ToastUtils.showShort("订单已删除");
                                ActivityUtils.startActivity(IntentPartcularNocancel.this, IndentMyActivity.class);
                                finish();
                            } else {
                                ToastUtils.showShort("删除失败");
                            }
                        } else {
                            // An empty response body gets the data-error toast, and the screen
                            // stays open.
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

    //弹出框
    private void showNormalDialog() {
        // The dialog can be dismissed by touching outside it or pressing back. The cancel button
        // has a null listener, so it only closes the dialog, and only the confirm button starts
        // deletion.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确认删除订单吗？")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion uses the id field read from the intent, not anything from
                        // dataBean.
                        deleteIntent(id);
                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
