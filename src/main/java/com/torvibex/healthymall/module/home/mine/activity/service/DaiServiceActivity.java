/*
 * Shows the details of one order, whose id arrives as the "fuwuding" intent extra, and offers the
 * action buttons that fit the order's state. initTitle reads the id and shows the loading view.
 * Each onResume then calls gethttpaccomplish, which fetches the order, fills the bound views, and
 * uses order_state and order_type to choose what the two bottom buttons say and do. The button
 * handlers open a CircleDialog whose positive button calls querenDing, shanchuDing or quxiaoDing.
 * Each of those posts the id as a JSON body and finishes the activity when the reply status is
 * "0".
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.torvibex.healthymall.module.home.first.community.ComyCashierActivity;
import com.torvibex.healthymall.module.home.mine.adapter.ServiseAdapterFour;
import com.torvibex.healthymall.module.home.mine.adapter.ServiseAdapterTwo;
import com.torvibex.healthymall.module.home.mine.cityBean.IntentService;
import com.torvibex.healthymall.module.home.mine.cityBean.ServiseTwoBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.classic.common.MultipleStatusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DaiServiceActivity extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.service_xiang_lifet)
    Button serviceXiangLifet;
    @BindView(R.id.service_xiang_right)
    Button serviceXiangRight;
    @BindView(R.id.nocacel_multiplestatusview)
    MultipleStatusView nocacelMultiplestatusview;
    @BindView(R.id.service_all_mylist)
    MyListView service_all_mylist;
    @BindView(R.id.servive_shopxiang_image)
    ImageView serviceShopImage;
    @BindView(R.id.service_all_name)
    TextView serviceAllName;
    @BindView(R.id.service_all_phone)
    TextView serviceAllPhone;
    @BindView(R.id.service_all_address)
    TextView serviceAllAddress;
    @BindView(R.id.service_all_time)
    TextView serviceAllTime;
    @BindView(R.id.service_shopxiang_name)
    TextView serviceShopName;
    @BindView(R.id.service_all_number)
    TextView serviceAllNumber;
    @BindView(R.id.service_all_xiaTime)
    TextView serviceAllXiaTime;
    @BindView(R.id.service_all_zhiTime)
    TextView serviceAllZhiTime;
    @BindView(R.id.service_all_zhi)
    TextView serviceAllZhi;
    @BindView(R.id.service_all_tai)
    TextView serviceAllTai;
    @BindView(R.id.servicenopayment_shop)
    RelativeLayout nopaymentShop;
    @BindView(R.id.canicel)
    RelativeLayout canicel;


    /**
     * Order id read from the intent in initTitle. The fetch and every dialog handler pass this
     * field on, so all requests target the same order.
     */
    private String id;
    /**
     * Order from the most recent reply whose status was "0". The pay button handler reads it at
     * click time, so a click uses the latest successfully fetched data.
     */
    private IntentService.DataBean dataBeen;


    @Override
    public int setLayout() {
        return R.layout.activity_service_particular;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        //getIntent接收上一个界面的id
        id = getIntent().getStringExtra("fuwuding");
        // The status view stays in its loading state until the fetch callback switches it to
        // content, empty, error or no-network.
        nocacelMultiplestatusview.showLoading();

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        // The left title area only closes the screen and passes no result back.
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the fetch runs here rather than once during setup, the order is reloaded each
        // time the screen returns to the foreground. For example, after coming back from a cashier
        // screen opened by the pay button, the shown state and buttons follow the server's current
        // order state.
        gethttpaccomplish(id);
    }

    /**
     * Issues a GET with the given id appended to the query string and leads to one of four
     * outcomes. These are content (parsed status "0"), empty (any other status), error (null or
     * empty body) and no-network (request failure).
     */
    public void gethttpaccomplish(String id) {
        GetRequest<String> request = OkGo.<String>get("http://shop.example/mobile/order?a=info&order_id=" + id).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String data = response.body();
                // A null or empty body skips parsing and falls through to the error state at the
                // end of this callback.
                if (!StringUtils.isEmpty(data)) {
                    LogUtils.logGGQ("服务订单详情：" + data);
                    IntentService intentService = JSON.parseObject(data, IntentService.class);
                    // Only a status string equal to "0" counts as success. StringUtils.equals also
                    // returns false for a null status, which sends that case to the empty state.
                    if (StringUtils.equals(intentService.getStatus(), "0")) {
                        nocacelMultiplestatusview.showContent();
                        dataBeen = intentService.getData();
                        LogUtils.logGGQ("nimasile" + dataBeen);
                        ImageLoader.getInstance().displayImage(DaiServiceActivity.this, dataBeen.getSeller_pic(), serviceShopImage);
                        serviceAllName.setText(dataBeen.getBuyer_name());
                        serviceAllPhone.setText(dataBeen.getBuyer_phone());
                        // The four address parts are joined with no separator. For example,
                        // province "A", city "B", county "C" and detail "D" display as "ABCD".
                        serviceAllAddress.setText(dataBeen.getProvince() + dataBeen.getCity() + dataBeen.getCounty() + dataBeen.getAddress_info());
                        serviceAllTime.setText(dataBeen.getService_time());

                        serviceShopName.setText(dataBeen.getSeller_name());
                        serviceAllNumber.setText(dataBeen.getOrder_sn());
                        serviceAllXiaTime.setText(dataBeen.getAdd_time());
                        serviceAllZhiTime.setText(dataBeen.getPayment_time());

                        // Both buttons are made visible first. Each state branch below then
                        // relabels them or hides them explicitly.
                        serviceXiangLifet.setVisibility(View.VISIBLE);
                        serviceXiangRight.setVisibility(View.VISIBLE);


                        //支付状态
                        if (dataBeen.getPayment_state().equals("0")) {
                            // Payment state "0" shows a dash placeholder and "1" shows the payment
                            // code. Any other value leaves this text unchanged.
                            serviceAllZhi.setText("————");
                        } else if (dataBeen.getPayment_state().equals("1")) {
                            serviceAllZhi.setText(dataBeen.getPayment_code());
                        }

                        //订单状态
                        if (dataBeen.getOrder_state().equals("10")) {   //待支付状态
                            // This is the only state that keeps both buttons. The left one opens
                            // the quxiao confirmation and the right one opens a cashier screen.
                            serviceAllTai.setText("待支付");
                            serviceXiangLifet.setText("取消订单");
                            serviceXiangRight.setText("立即支付");
                            serviceXiangLifet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    quxiao();

                                }
                            });
                            serviceXiangRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The cashier and its arguments depend on order_type, and both
                                    // variants receive pay_sn. Type "0" opens ComyCashierActivity
                                    // with type 7 and total_fee taken from order_amount. Any other
                                    // type opens CashierActivity with type 4, the order_id, and
                                    // total_fee taken from goods_price.
                                    if (dataBeen.getOrder_type().equals("0")) {
                                        Bundle mBundle = new Bundle();
                                        mBundle.putInt("type", 7);
                                        mBundle.putString("pay_sn", dataBeen.getPay_sn());
                                        mBundle.putString("total_fee", dataBeen.getOrder_amount());
                                        ActivityUtils.startActivity(DaiServiceActivity.this, ComyCashierActivity.class, mBundle);
                                    }else {
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("order_id", dataBeen.getOrder_id());
                                        mBundle.putString("pay_sn", dataBeen.getPay_sn());
                                        mBundle.putString("total_fee", dataBeen.getGoods_price());
                                        mBundle.putInt("type", 4);
                                        ActivityUtils.startActivity(DaiServiceActivity.this, CashierActivity.class, mBundle);
                                    }

                                }
                            });

                        }else if (dataBeen.getOrder_state().equals("0")){ //已取消
                            // A cancelled order hides the left button and turns the right one into
                            // the delete action, which runs shanchu's confirmation.
                            serviceAllTai.setText("已取消");
                            serviceXiangLifet.setVisibility(View.GONE);
                            serviceXiangRight.setText("删除订单");
                            serviceXiangRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shanchu();

                                }
                            });
                        }else if (dataBeen.getOrder_state().equals("2") && dataBeen.getOrder_type().equals("1")){ //已支付未服务
                            // State "2" is split by order_type: type "1" uses queren and type "0"
                            // uses querenshang. Both dialogs end in the same querenDing request.
                            // State "2" with any other type falls to the final else.
                            serviceAllTai.setText("待服务");
                            serviceXiangLifet.setVisibility(View.GONE);
                            serviceXiangRight.setText("确认服务");
                            serviceXiangRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    queren();
                                }
                            });
                        }else if (dataBeen.getOrder_state().equals("2") && dataBeen.getOrder_type().equals("0")){ //已支付未提取
                            serviceAllTai.setText("待自提");
                            serviceXiangLifet.setVisibility(View.GONE);
                            serviceXiangRight.setText("确认提取");
                            serviceXiangRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    querenshang();
                                }
                            });
                        }else if (dataBeen.getOrder_state().equals("3")){ //服务中
                            // State "3" hides both buttons, so this screen offers no action for
                            // that state.
                            serviceAllTai.setText("服务中");
                            serviceXiangLifet.setVisibility(View.GONE);
                            serviceXiangRight.setVisibility(View.GONE);
                        }else if (dataBeen.getOrder_state().equals("4")){ //待评价
                            // In state "4" the right button only shows a toast and sends no
                            // request.
                            serviceAllTai.setText("待评价");
                            serviceXiangLifet.setVisibility(View.GONE);
                            serviceXiangRight.setText("立即评价");
                            serviceXiangRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.showShort("暂缓开通");
                                }
                            });
                        }else if (dataBeen.getOrder_state().equals("5")){ //评价完成
                            // State "5" reuses the same delete flow as the cancelled state.
                            serviceAllTai.setText("评价完成");
                            serviceXiangLifet.setVisibility(View.GONE);
                            serviceXiangRight.setText("删除订单");
                            serviceXiangRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shanchu();
                                }
                            });
                        }

                        else {
                            // For an unmatched state only the status text is cleared. The buttons
                            // stay visible from the top of this branch and keep any labels or
                            // listeners set by an earlier fetch.
                            serviceAllTai.setText("");
                        }


                        //列表数据
                        if (dataBeen.getOrder_type().equals("1")) {

                            // Type "1" carries its single item in the order's own fields, so a
                            // one-element ServiseTwoBean list is built from goods_image, name,
                            // price and num and shown with ServiseAdapterTwo. Other types show the
                            // goods_list array with ServiseAdapterFour.
                            List<ServiseTwoBean> list = new ArrayList<>();
                            list.clear();
                            ServiseTwoBean serviseTwoBean = new ServiseTwoBean();
                            serviseTwoBean.setGoods_image(dataBeen.getGoods_image());
                            serviseTwoBean.setGoods_name(dataBeen.getGoods_name());
                            serviseTwoBean.setGoods_price(dataBeen.getGoods_price());
                            serviseTwoBean.setGoods_num(dataBeen.getGoods_num());

                            list.add(serviseTwoBean);

                            ServiseAdapterTwo goodsAdapter = new ServiseAdapterTwo(DaiServiceActivity.this, list);
                            service_all_mylist.setAdapter(goodsAdapter);
                            // A new adapter is set on every successful fetch, so each resume
                            // replaces the list contents rather than appending to them.
                            goodsAdapter.notifyDataSetChanged();

                        } else {
                            List<IntentService.DataBean.GoodsList> goodList = dataBeen.getGoods_list();
                            ServiseAdapterFour goodsAdapter = new ServiseAdapterFour(DaiServiceActivity.this, goodList);
                            service_all_mylist.setAdapter(goodsAdapter);
                            goodsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A status other than "0" shows the empty state and hides both buttons, so
                        // no action is offered for an order that did not load.
                        nocacelMultiplestatusview.showEmpty();
                        serviceXiangLifet.setVisibility(View.GONE);
                        serviceXiangRight.setVisibility(View.GONE);
                    }
                } else {
                    nocacelMultiplestatusview.showError();
                    serviceXiangLifet.setVisibility(View.GONE);
                    serviceXiangRight.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
                // A transport or HTTP failure shows a toast plus the no-network state. Both
                // buttons are hidden, as on the other failure paths.
                nocacelMultiplestatusview.showNoNetwork();
                serviceXiangLifet.setVisibility(View.GONE);
                serviceXiangRight.setVisibility(View.GONE);

            }
        });
    }

    //确认服务
    public void queren() {
        // Dismissing the dialog by outside touch, the back key or the negative button sends
        // nothing. Only the positive button calls querenDing with the id field.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确认服务订单")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认订单接口
                        querenDing(id);
                    }
                })
                .show();
    }

    /**
     * Same confirmation and request as queren with different dialog text. It is reached for orders
     * of type "0" in state "2".
     */
    public void querenshang() {
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确认提取订单")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认订单接口
                        querenDing(id);
                    }
                })
                .show();
    }


    /**
     * Posts the order id to the complete action. A reply with status "0" finishes the activity,
     * any other status shows a failure toast, and an empty body does nothing.
     */
    public void querenDing(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);// 传入参数
        // The map is wrapped in a JSONObject so that upJson sends it as the JSON request body. For
        // example, id "123" is sent as {"order_id":"123"}.
        JSONObject jsonObject = new JSONObject(params);

        PostRequest<String> requestIndent = OkGo.<String>post("http://shop.example/mobile/order?a=complete").tag(this);
        PostRequest<String> upJson = requestIndent.upJson(jsonObject);
        upJson.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (!StringUtils.isEmpty(data)) {
                    UserBean userBean = JSON.parseObject(data, UserBean.class);
                    if (StringUtils.equals(userBean.getStatus(), "0")) {
                       finish();
                    } else {
                        ToastUtils.showShort("失败");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
            }
        });
    }


    //删除订单
    public void shanchu() {
        // Delete confirmation used by the cancelled and evaluated states. The positive button
        // calls shanchuDing with the id field.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确定删除订单吗？")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除订单接口
                        shanchuDing(id);
                    }
                })
                .show();
    }


    /**
     * Posts the id to the delete action in the same JSON form as querenDing. Status "0" finishes
     * the activity, but a different status shows nothing; only a transport failure produces a
     * toast.
     */
    public void shanchuDing(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);// 传入参数
        JSONObject jsonObject = new JSONObject(params);

        PostRequest<String> requestIndent = OkGo.<String>post("http://shop.example/mobile/order?a=del").tag(this);
        PostRequest<String> upJson = requestIndent.upJson(jsonObject);
        upJson.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (!StringUtils.isEmpty(data)) {
                    UserBean userBean = JSON.parseObject(data, UserBean.class);
                    if (StringUtils.equals(userBean.getStatus(), "0")) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.http_error);
            }
        });
    }

    //取消订单
    public void quxiao() {
        // Confirmation reached only from the awaiting-payment state. The positive button calls
        // quxiaoDing with the id field.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确定取消订单吗？")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        quxiaoDing(id);
                    }
                })
                .show();
    }

    /**
     * Posts the id to the cancel action and handles the reply like querenDing. It finishes on
     * status "0", shows a failure toast for any other status, and does nothing on an empty body.
     */
    public void quxiaoDing(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);// 传入参数
        JSONObject jsonObject = new JSONObject(params);

        PostRequest<String> requestIndent = OkGo.<String>post("http://shop.example/mobile/order?a=cancel").tag(this);
        PostRequest<String> upJson = requestIndent.upJson(jsonObject);
        upJson.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (!StringUtils.isEmpty(data)) {
                    UserBean userBean = JSON.parseObject(data, UserBean.class);
                    if (StringUtils.equals(userBean.getStatus(), "0")) {
                        finish();
                    } else {
                        ToastUtils.showShort("失败");
                    }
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
