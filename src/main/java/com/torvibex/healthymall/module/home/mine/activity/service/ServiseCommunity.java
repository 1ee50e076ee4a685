/*
 * Shows one service order's details, fetched by the order id passed in the Intent extra
 * "fuwuding", and sets up the two bottom action buttons according to the order's state. initTitle
 * stores that id and shows the loading state, and initView then sends the detail request. A
 * successful reply fills dataBeen, which the address row and the pay button read later when
 * tapped. Cancel, delete and confirm-pickup each open a CircleDialog first and then post
 * {"order_id": id} as JSON, closing the screen when the reply status is "0".
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.activity.ActBaiduMapActivity;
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
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*remark：服务订单详情*/
public class ServiseCommunity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.service_community_toober)
    Toolbar serviceCommunityToober;
    /**
     * Moves between loading (set in initTitle) and the content, empty, error and no-network states
     * chosen by the detail request's callbacks.
     */
    @BindView(R.id.community_multiplestatusview)
    MultipleStatusView communityMultiplestatusview;
    @BindView(R.id.servicenopayment_shop)
    RelativeLayout servicenopaymentShop;
    @BindView(R.id.service_all_time)
    TextView serviceAllTime;
    @BindView(R.id.servise_commun_lin)
    LinearLayout serviseCommunLin;
    @BindView(R.id.servise_communl_tai)
    TextView serviseCommunlTai;
    @BindView(R.id.servise_commun_image)
    ImageView serviseCommunImage;
    @BindView(R.id.servise_commun_name)
    TextView serviseCommunName;
    @BindView(R.id.servise_commun_address)
    TextView serviseCommunAddress;
    @BindView(R.id.servise_commun_adsFlage)
    TextView serviseCommunAdsFlage;
    @BindView(R.id.canicel)
    RelativeLayout canicel;
    @BindView(R.id.servise_commun_zhi)
    TextView serviseCommunZhi;
    @BindView(R.id.servise_commun_name1)
    TextView serviseCommunName1;
    @BindView(R.id.servise_commun_number)
    TextView serviseCommunNumber;
    @BindView(R.id.servise_commun_xiaTime)
    TextView serviseCommunXiaTime;
    @BindView(R.id.servise_commun_zhiTime)
    TextView serviseCommunZhiTime;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.appraise_di)
    RelativeLayout appraiseDi;
    @BindView(R.id.servise_commun_mylist)
    MyListView serviseCommunMylist;
    /**
     * Right-hand action button. Its text and click listener are set per order state, and it is
     * hidden on errors and for state "3".
     */
    @BindView(R.id.servise_commun_right)
    Button serviseCommunRight;
    /**
     * Left-hand action button. Only state "10" leaves it visible, as the cancel-order button, and
     * every other handled state hides it.
     */
    @BindView(R.id.service_xiang_lifet)
    Button serviceXiangLifet;
    @BindView(R.id.textView2)
    TextView textView2;
    /**
     * Holds the pickup code and its QR image. Only shown for state "2" with a non-empty delivery
     * code.
     */
    @BindView(R.id.servise_delivery_code_ll)
    LinearLayout mDeliveryCodeLl;
    @BindView(R.id.servise_image_delivery_code)
    ImageView mImageDeliveryCode;
    @BindView(R.id.servise_text_delivery_code)
    TextView mTextDeliveryCode;

    /**
     * Order id read in initTitle. It is sent in the detail URL and passed by the three dialogs to
     * querenDing, shanchuDing and quxiaoDing, whose parameters have the same name.
     */
    private String id;
    /**
     * Detail record from the last successful reply. It stays null until a reply with status "0"
     * arrives, and the click listeners dereference it.
     */
    private IntentService.DataBean dataBeen;
    /**
     * Delivery code kept in a field so the QR task's background method can read it.
     */
    private String code;

    @Override
    public int setLayout() {
        return R.layout.activity_servisecommunity;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("订单详情");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // The order id arrives under this extra key. Both initView and the later actions depend on
        // it.
        id = getIntent().getStringExtra("fuwuding");
        // Loading is shown before the request starts, so the screen never shows empty content
        // while waiting.
        communityMultiplestatusview.showLoading();
    }

    @Override
    public void initView() {
        // Starts the detail request with the id stored by initTitle.
        gethttpaccomplish(id);
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the address row opens the map screen with this order's location.
        serviseCommunLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // The address is plain concatenation with no separators. Province "A", city "B",
                // county "C" and address_info "12 Road" give "ABC12 Road", the same string shown
                // in serviseCommunAddress.
                mBundle.putString("address",dataBeen.getProvince()+dataBeen.getCity()+dataBeen.getCounty()+dataBeen.getAddress_info());
                mBundle.putString("longitude", dataBeen.getLongitude());
                mBundle.putString("latitude", dataBeen.getLatitude());
                mBundle.putString("title", " 社区便利");
                ActivityUtils.startActivity(ServiseCommunity.this, ActBaiduMapActivity.class,mBundle);
            }
        });
    }

    /**
     * 订单详情的接口请求
     */
    public void gethttpaccomplish(String id) {
        // The order id goes into the query string. tag(this) labels the request with this
        // activity, the key OkGo uses when requests are cancelled by tag.
        OkGo.<String>get("https://shop.example/mobile/order?a=info&order_id=" + id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // An empty body is treated as an error rather than as an empty order,
                            // so it drops to the showError branch below.
                            if (!StringUtils.isEmpty(response.body())){
                                LogUtils.logGGQ("服务订单详情：" + response.body());
                                IntentService intentService = JSON.parseObject(response.body(), IntentService.class);
                                // Status "0" means success. Any other status takes the empty-state
                                // branch, which also hides both buttons.
                                if (StringUtils.equals(intentService.getStatus(), "0")){
                                    communityMultiplestatusview.showContent();
                                    dataBeen = intentService.getData();
                                    LogUtils.logGGQ("nimasile" + dataBeen);
                                    ImageLoader.getInstance().displayImage(ServiseCommunity.this,dataBeen.getSeller_pic(),serviseCommunImage);
                                    serviseCommunAddress.setText(dataBeen.getProvince()+dataBeen.getCity()+dataBeen.getCounty()+dataBeen.getAddress_info());
                                    serviseCommunName.setText(dataBeen.getSeller_name());
                                    serviseCommunName1.setText(dataBeen.getSeller_name());
                                    serviseCommunNumber.setText(dataBeen.getOrder_sn());
                                    serviseCommunXiaTime.setText(dataBeen.getAdd_time());
                                    serviseCommunZhiTime.setText(dataBeen.getPayment_time());
                                    // Both buttons are made visible first, and each state branch
                                    // below hides or relabels them. An unrecognised state
                                    // therefore keeps both visible with their layout text and no
                                    // listener added here.
                                    serviceXiangLifet.setVisibility(View.VISIBLE);
                                    serviseCommunRight.setVisibility(View.VISIBLE);
                                    // Payment state "0" shows a dash placeholder and "1" shows the
                                    // payment code. Any other value leaves the field as the layout
                                    // set it.
                                    if (dataBeen.getPayment_state().equals("0")){
                                        serviseCommunZhi.setText("————");
                                    } else if (dataBeen.getPayment_state().equals("1")){
                                        serviseCommunZhi.setText(dataBeen.getPayment_code());
                                    }
                                    // Order states handled: "10", "0", "2", "3", "4" and "5". Each
                                    // branch sets the status label and wires the right-hand
                                    // button. Only "10" uses the left-hand one.
                                    if (dataBeen.getOrder_state().equals("10")){//待支付
                                        serviseCommunlTai.setText("待支付");
                                        serviceXiangLifet.setText("取消订单");
                                        serviseCommunRight.setText("立即支付");
                                        serviceXiangLifet.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                quxiao();
                                            }
                                        });
                                        serviseCommunRight.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Order type "0" goes to the community cashier with
                                                // type 7 and order_amount as the fee. Any other type
                                                // goes to CashierActivity with type 4, the order id,
                                                // and goods_price as the fee, so the two paths send
                                                // different amount fields.
                                                if (dataBeen.getOrder_type().equals("0")){
                                                    Bundle mBundle =new Bundle();
                                                    mBundle.putInt("type" ,7 );
                                                    mBundle.putString("pay_sn" ,dataBeen.getPay_sn() );
                                                    mBundle.putString("total_fee" ,dataBeen.getOrder_amount() );
                                                    ActivityUtils.startActivity(ServiseCommunity.this, ComyCashierActivity.class,mBundle);
                                                } else {
                                                    Bundle mBundle =new Bundle();
                                                    mBundle.putString("order_id" ,dataBeen.getOrder_id());
                                                    mBundle.putString("pay_sn" ,dataBeen.getPay_sn());
                                                    mBundle.putString("total_fee" ,dataBeen.getGoods_price());
                                                    mBundle.putInt("type" ,4);
                                                    ActivityUtils.startActivity(ServiseCommunity.this, CashierActivity.class,mBundle);
                                                }
                                            }
                                        });
                                    } else if (dataBeen.getOrder_state().equals("0")){//已取消
                                        serviseCommunlTai.setText("已取消");
                                        serviceXiangLifet.setVisibility(View.GONE);
                                        serviseCommunRight.setText("删除订单");
                                        serviseCommunRight.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                shanchu();
                                            }
                                        });
                                    } else if (dataBeen.getOrder_state().equals("2")){//待自提
                                        serviseCommunlTai.setText("待自提");
                                        serviceXiangLifet.setVisibility(View.GONE);
                                        serviseCommunRight.setText("确认提取");
                                        serviseCommunRight.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                queren();
                                            }
                                        });

                                        // Stored in the field before the task starts, because
                                        // doInBackground reads code on another thread.
                                        code = dataBeen.getDelivery_code();

                                        // 验证码 二维码图片
                                        if (!StringUtils.isEmpty(code)) {
                                            mDeliveryCodeLl.setVisibility(View.VISIBLE);
                                            mTextDeliveryCode.setText(code);
                                            // QR encoding runs on a background thread, and
                                            // onPostExecute applies the bitmap on the main thread.
                                            // The side length is 150 dp converted to pixels for
                                            // the current screen.
                                            new AsyncTask<Void, Void, Bitmap>() {

                                                @Override
                                                protected Bitmap doInBackground(Void... params) {
                                                    return QRCodeEncoder.syncEncodeQRCode(code, BGAQRCodeUtil.dp2px(ServiseCommunity.this, 150));
                                                }

                                                @Override
                                                protected void onPostExecute(Bitmap bitmap) {
                                                    // A null bitmap means encoding failed. The code text
                                                    // stays visible and only a toast reports the
                                                    // failure.
                                                    if (bitmap != null) {
                                                        mImageDeliveryCode.setImageBitmap(bitmap);
                                                    } else {
                                                        Toast.makeText(ServiseCommunity.this, "生成二维码失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }.execute();
                                        } else {
                                            // With no delivery code the whole code row is hidden,
                                            // but the confirm-pickup button still stays active.
                                            mDeliveryCodeLl.setVisibility(View.GONE);
                                        }
                                    } else if (dataBeen.getOrder_state().equals("3")){//服务中
                                        // While in service the user has no action, so both buttons
                                        // are hidden.
                                        serviseCommunlTai.setText("服务中");
                                        serviceXiangLifet.setVisibility(View.GONE);
                                        serviseCommunRight.setVisibility(View.GONE);
                                    } else if (dataBeen.getOrder_state().equals("4")){//待评价
                                        serviseCommunlTai.setText("待评价");
                                        serviceXiangLifet.setVisibility(View.GONE);
                                        serviseCommunRight.setText("立即评价");
                                        serviseCommunRight.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The review button only shows a short toast and
                                                // sends no request.
                                                ToastUtils.showShort("暂缓开通");
                                            }
                                        });
                                    } else if (dataBeen.getOrder_state().equals("5")){//评价完成
                                        serviseCommunlTai.setText("评价完成");
                                        serviceXiangLifet.setVisibility(View.GONE);
                                        serviseCommunRight.setText("删除订单");
                                        serviseCommunRight.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // States "0" and "5" both route the right-hand
                                                // button to the same delete confirmation.
                                                shanchu();
                                            }
                                        });
                                    } else {
                                        serviseCommunlTai.setText("");
                                    }
                                    // Type "1" orders carry a single item in order-level fields,
                                    // so that item is copied into a one-element list for
                                    // ServiseAdapterTwo. Every other type uses the server's
                                    // goods_list with ServiseAdapterFour.
                                    if (dataBeen.getOrder_type().equals("1")){
                                        List<ServiseTwoBean> list = new ArrayList<>();
                                        list.clear();
                                        ServiseTwoBean serviseTwoBean = new ServiseTwoBean();
                                        serviseTwoBean.setGoods_image(dataBeen.getGoods_image());
                                        serviseTwoBean.setGoods_name(dataBeen.getGoods_name());
                                        serviseTwoBean.setGoods_price(dataBeen.getGoods_price());
                                        serviseTwoBean.setGoods_num(dataBeen.getGoods_num());
                                        list.add(serviseTwoBean);
                                        ServiseAdapterTwo goodsAdapter = new ServiseAdapterTwo(ServiseCommunity.this, list);
                                        serviseCommunMylist.setAdapter(goodsAdapter);
                                        goodsAdapter.notifyDataSetChanged();
                                    } else {
                                        List<IntentService.DataBean.GoodsList> goodList = dataBeen.getGoods_list();
                                        ServiseAdapterFour goodsAdapter = new ServiseAdapterFour(ServiseCommunity.this, goodList);
                                        serviseCommunMylist.setAdapter(goodsAdapter);
                                        goodsAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // The reply parsed but its status was not "0". The empty view
                                    // is shown and no action is offered.
                                    communityMultiplestatusview.showEmpty();
                                    serviceXiangLifet.setVisibility(View.GONE);
                                    serviseCommunRight.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty body shows the error state and hides both buttons.
                                communityMultiplestatusview.showError();
                                serviceXiangLifet.setVisibility(View.GONE);
                                serviseCommunRight.setVisibility(View.GONE);
                            }
                        } catch (Exception e){
                            // Any exception thrown inside onSuccess ends here, including one from
                            // calling equals on a missing field. Views set before the throw keep
                            // their values, and the status view switches to error with both
                            // action buttons hidden.
                            LogUtils.logGGQ("社区购详情数据catch ");
                            communityMultiplestatusview.showError();
                            serviceXiangLifet.setVisibility(View.GONE);
                            serviseCommunRight.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failure shows a toast and the no-network state. dataBeen
                        // keeps its previous value, which is null on a first load.
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                        communityMultiplestatusview.showNoNetwork();
                        serviceXiangLifet.setVisibility(View.GONE);
                        serviseCommunRight.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 确认提取
     */
    public void queren() {
        // Confirmation before completing the order. Only the positive button has a listener, so
        // cancelling or tapping outside sends nothing.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确认完成订单")
                .setNegative("取消", null )
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the activity's id field, the same order id used to load this
                        // screen.
                        querenDing(id);
                    }
                })
                .show();
    }

    /**
     * Posts the order id as a JSON body. On status "0" the screen closes. Any other status shows a
     * failure toast, as in quxiaoDing, while an empty body stays silent.
     */
    public void querenDing(String id){
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        // The map becomes a one-key JSON object. An id of "123" is sent as {"order_id":"123"}.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://shop.example/mobile/order?a=complete")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!StringUtils.isEmpty(response.body())){
                            UserBean userBean = JSON.parseObject(response.body(), UserBean.class);
                            if (StringUtils.equals(userBean.getStatus(), "0")){
                                // Closing is the only success feedback, and this screen is not
                                // reloaded.
                                finish();
                            }else {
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


    /**
     * 删除
     */
    public void shanchu() {
        // Shared by the cancelled ("0") and reviewed ("5") states. The request is sent only from
        // the positive button.
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确定删除订单吗？")
                .setNegative("取消", null )
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shanchuDing(id);
                    }
                })
                .show();
    }

    /**
     * Posts the order id to the delete action and closes the screen on status "0". Unlike
     * querenDing and quxiaoDing, a non-"0" status shows no toast, and an empty body is silent too.
     */
    public void shanchuDing(String id){
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://shop.example/mobile/order?a=del")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!StringUtils.isEmpty(response.body())){
                            UserBean userBean = JSON.parseObject(response.body(), UserBean.class);
                            // Only the status field of the reply is read, through UserBean. Any
                            // other content is ignored.
                            if (StringUtils.equals(userBean.getStatus(), "0")){
                                finish();
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failure only shows a toast. The screen and its buttons stay as they
                        // were, so the user can try again.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
    /**
     * 取消
     */
    public void quxiao() {
        // Reached only from the left-hand button in the awaiting-payment state "10".
        new CircleDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setTitle("提示:")
                .setText("确定取消订单吗？")
                .setNegative("取消", null )
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quxiaoDing(id);
                    }
                })
                .show();
    }

    /**
     * Posts the order id to the cancel action. Status "0" closes the screen, any other status
     * shows the failure toast, and an empty body does nothing.
     */
    public void quxiaoDing(String id){
        Map<String, String> params = new HashMap<>();
        params.put("order_id", id);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://shop.example/mobile/order?a=cancel")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!StringUtils.isEmpty(response.body())){
                            UserBean userBean = JSON.parseObject(response.body(), UserBean.class);
                            if (StringUtils.equals(userBean.getStatus(), "0")){
                                finish();
                            }else {
                                ToastUtils.showShort("失败");
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure leaves the order screen open with the cancel button
                        // still active.
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }
}
