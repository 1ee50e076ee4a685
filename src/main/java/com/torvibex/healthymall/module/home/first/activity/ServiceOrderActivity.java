/*
 * Builds and submits a booking order for one service item handed over in the intent extras. On
 * start it shows the item and fetches the buyer's default address from the server. The six address
 * views then act as shared state: the address picker flow saves them to preferences and restores
 * them, and submit reads them back. The date picker's result fills the date and slot fields.
 * Submit posts everything as JSON, then passes the order id, pay serial and price to the cashier
 * screen and closes this one. initView must run before any click, because goodsData, goods_id and
 * mSPUtils are set there.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.bean.ServiceDetailsBean;
import com.torvibex.healthymall.module.home.first.bean.ServiceOrderBean;
import com.torvibex.healthymall.module.home.mine.activity.service.ShopAddressActivity;
import com.torvibex.healthymall.module.home.shop.activity.CashierActivity;
import com.torvibex.healthymall.module.home.shop.bean.ShopAddressBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ServiceOrderActivity extends BaseActivity {

    /**
     * Request code for the address picker; onActivityResult uses it to tell that result apart from
     * the date picker's.
     */
    private static final int REQUESTCODE = 2;
    /**
     * Request code for the date and time picker; it must differ from REQUESTCODE or the two
     * results would take the same branch.
     */
    private static final int REQUEST = 3;

    /**
     * Holds the incoming extras after initView, but the time-picker click replaces it with a fresh
     * bundle, so the incoming extras are not kept past that point.
     */
    private Bundle mBundle;
    private String goods_id;
    /**
     * Null until the date picker returns. date arrives as whole seconds in string form, start_time
     * and end_time are only shown to the user, and date plus time_bs are what submit sends.
     */
    private String date, start_time, end_time, time_bs;
    /**
     * One preference store, used both to save the address views around the address picker and to
     * read the logged-in user record on submit.
     */
    private SPUtils mSPUtils;
    /**
     * Service item from the extras. If it is null, submit does nothing and goods_id stays null,
     * which also keeps the time picker from opening.
     */
    private ServiceDetailsBean.DataEntity goodsData;

    /**
     * Renders the picked date as year-month-day for mTextTime; the time of day is shown separately
     * from start_time and end_time.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    @BindView(R.id.title_tvl)
    TextView mTitleTvl;
    @BindView(R.id.title_tvc)
    TextView mTitleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    @BindView(R.id.aso_text_name)
    TextView mTextName;
    @BindView(R.id.aso_text_tel)
    TextView mTextTel;
    @BindView(R.id.aso_text_rprovince)
    TextView mTextRprovince;
    @BindView(R.id.aso_text_rcity)
    TextView mTextRcity;
    @BindView(R.id.aso_text_rcounty)
    TextView mTextRcounty;
    @BindView(R.id.aso_text_raddress)
    TextView mTextRaddress;

    @BindView(R.id.aso_seller_image)
    ImageView mSellerImage;
    @BindView(R.id.aso_store_text_title)
    TextView mStoreTextTitle;
    @BindView(R.id.aso_store_text_price)
    TextView mStoreTextPrice;
    @BindView(R.id.aso_store_text_name)
    TextView mStoreTextName;
    @BindView(R.id.aso_goods_image)
    ImageView mGoodsImage;
    @BindView(R.id.aso_store_text_num)
    TextView mStoreTextNum;

    @BindView(R.id.aso_text_time)
    TextView mTextTime;

    @BindView(R.id.aso_text_rule)
    TextView mTextRule;

    @Override
    public int setLayout() {
        return R.layout.activity_service_order;
    }

    @Override
    public void initTitle() {

        initToolBar(mToolbar);

        mTitleTvl.setBackground(titleLeft);
        mTitleTvc.setText("预约订单");

    }

    @Override
    public void initView() {

        mSPUtils = MyApplication.getSP();

        mTextRule.setText(UIUtils.getString(R.string.text_rule));

        mBundle = getIntent().getExtras();
        // The caller must put a ServiceDetailsBean.DataEntity under "service_detail"; any other
        // type fails at this cast.
        goodsData = (ServiceDetailsBean.DataEntity) mBundle.getSerializable("service_detail");

        if (goodsData != null) {

            mStoreTextTitle.setText(goodsData.getGoods_name());
            mStoreTextName.setText(goodsData.getSeller_name());
            // The label is the mprice string followed by the raw price text, e.g. prefix plus
            // "99.00", with no number formatting.
            mStoreTextPrice.setText(UIUtils.getString(R.string.mprice) + goodsData.getGoods_price());

            ImageLoader.getInstance().displayImage(this, goodsData.getSeller_pic(), mSellerImage);
            ImageLoader.getInstance().displayImage(this, goodsData.getGoods_image(), mGoodsImage);

            // Kept so the time picker can be told which item to offer slots for.
            goods_id = goodsData.getGoods_id();
        }

    }

    @Override
    public void initEvent() {
        // The address request is asynchronous, so the address views may still show layout defaults
        // if the user acts before it answers.
        httpAddress();
    }


    /**
     * Fetches the default address with a GET tagged with this activity. The six address views are
     * filled only when the body is non-empty, the status is "0" and data is present. Any other
     * outcome, including onError, leaves the views unchanged and shows no message.
     */
    private void httpAddress() {
        String url = "http://www.shop.example/mobile/mall?a=addressdefinfo";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        if (!StringUtils.isEmpty(data)) {

                            LogUtils.logGGQ("地址：" + data);
                            // Both requests in this class treat the status string "0" as success.
                            ShopAddressBean mShopAddressBean = JSON.parseObject(data, ShopAddressBean.class);

                            if (StringUtils.equals(mShopAddressBean.getStatus(),"0")){
                                ShopAddressBean.DataEntity mDataEntity = mShopAddressBean.getData();
                                // Besides null, this also rejects a data object whose string form
                                // is empty.
                                if (mDataEntity != null && !StringUtils.equals("",mDataEntity.toString())) {
                                    mTextName.setText(mDataEntity.getRname());
                                    mTextRcity.setText(mDataEntity.getRcity());
                                    mTextRcounty.setText(mDataEntity.getRcounty());
                                    mTextRaddress.setText(mDataEntity.getRaddress());
                                    mTextRprovince.setText(mDataEntity.getRprovince());
                                    mTextTel.setText(mDataEntity.getRtel());
                                    mTextTel.setText(mDataEntity.getRtel());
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

    @OnClick({R.id.title_tvl_l, R.id.aso_address_ll,R.id.aso_time_ll, R.id.aso_text_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.aso_address_ll:

                // Saves the address as currently shown under six keys before leaving.
                // onActivityResult reads these same keys back when the picker returns with code 2
                // or is cancelled.
                mSPUtils.put("goodname", mTextName.getText().toString().trim());
                mSPUtils.put("goodphone", mTextTel.getText().toString().trim());
                mSPUtils.put("goodprovice", mTextRprovince.getText().toString().trim());
                mSPUtils.put("goodscity", mTextRcity.getText().toString().trim());
                mSPUtils.put("goodscount", mTextRcounty.getText().toString().trim());
                mSPUtils.put("goodaddress", mTextRaddress.getText().toString().trim());

                Intent intentAddr = new Intent(this, ShopAddressActivity.class);
                startActivityForResult(intentAddr, REQUESTCODE);
                break;
            case R.id.aso_time_ll:
                // With no goods_id the tap is ignored silently. Otherwise goods_id travels to
                // SelectDateActivity under the key "goods_id".
                if (!StringUtils.isEmpty(goods_id)){
                    Intent intent = new Intent();
                    intent.setClass(this, SelectDateActivity.class);
                    mBundle = new Bundle();
                    mBundle.putString("goods_id", goods_id);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, REQUEST);
                }

                break;
            case R.id.aso_text_submit:

                // Submission stops with a toast only when both date and time_bs are empty; both
                // are set together from the same picker result.
                if (StringUtils.isEmpty(date) && StringUtils.isEmpty(time_bs)){
                    ToastUtils.showShort("请选择预约时间");
                    return;
                }

                // The logged-in user is stored as a JSON string under this key. If it is empty,
                // the tap ends here with no request and no message.
                String userInfo = mSPUtils.getString("com.torvibex.healthymall.user");
                LogUtils.logGGQ("111111111111111111");
                if (!StringUtils.isEmpty(userInfo)) {
                    LogUtils.logGGQ("22222222222");
                    // Only the uid of the parsed user is used, as buyer_id.
                    User.DataEntity userData = JSON.parseObject(userInfo, User.DataEntity.class);

                    if (goodsData != null){

                        String buyer_id = userData.getUid();
                        // Name, phone and address are taken from the views, so whatever is
                        // displayed (server default or restored values) is what gets ordered.
                        String buyer_name = mTextName.getText().toString().trim();
                        String buyer_phone = mTextTel.getText().toString().trim();
                        String goods_id = goodsData.getGoods_id();
                        // A booking always orders one unit, and the unit price is sent as the
                        // string held in goodsData.
                        String goods_num = "1";
                        String goods_price = goodsData.getGoods_price();
                        String province = mTextRprovince.getText().toString().trim();
                        String city = mTextRcity.getText().toString().trim();
                        String county = mTextRcounty.getText().toString().trim();
                        String address = mTextRaddress.getText().toString().trim();

                        String cDate = date;
                        String cTime_bs = time_bs;

                        LogUtils.logGGQ("cDate::" + cDate);

                        httpSubmit(buyer_id, buyer_name, buyer_phone, goods_id, cDate, cTime_bs,
                                goods_num, goods_price, province, city, county, address);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Packs the order into a flat string map, adds the location held by the application, and posts
     * it as a JSON body. On status "0" it opens the cashier and closes this screen. A non-zero
     * status toasts the server's error text if there is any, an empty body toasts http_data_error,
     * and a network failure toasts http_error.
     */
    private void httpSubmit(String buyer_id, String buyer_name,
                            String buyer_phone, String goodsid,
                            String cDate, String cTime_bs,
                            String goods_num, String goods_price,
                            String province, String city,
                            String county, String address) {

        // Coordinates come from the application object, not from a fresh location lookup made
        // here.
        double mLatitude = MyApplication.getContext().getLatitude();
        double mLongitude = MyApplication.getContext().getLongitude();

        LogUtils.logGGQ("预约提交参数cDate；" + cDate);
        Map<String, String> params = new HashMap<>();
        params.put("buyer_id", buyer_id);
        params.put("buyer_name", buyer_name);
        params.put("buyer_phone", buyer_phone);
        params.put("goods_id", goodsid);
        params.put("date", cDate);
        params.put("time_bs", cTime_bs);
        params.put("goods_num", goods_num);
        params.put("goods_price", goods_price);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("address", address);
        // Concatenation gives Java's default double text, e.g. 120.15 becomes "120.15"; the keys
        // are "buyer_lat" and "buyer_log".
        params.put("buyer_lat", mLatitude + "");
        params.put("buyer_log", mLongitude + "");
        // Every value put into the map is a String, so the JSON body carries all fields, numbers
        // included, as strings.
        JSONObject jsonObject = new JSONObject(params);
        LogUtils.logGGQ("预约提交参数；" + jsonObject.toString());
        String url = "http://sqyl.shop.example/mobile/order?a=service";

        OkGo.<String>post(url)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        LogUtils.logGGQ("提交预约：" + data);
                        if (!StringUtils.isEmpty(data)) {

                            ServiceOrderBean mBean = JSON.parseObject(data, ServiceOrderBean.class);
                            if (StringUtils.equals(mBean.getStatus(), "0")) {

                                ServiceOrderBean.DataEntity mDataEntity = mBean.getData();
                                String order_id = mDataEntity.getOrder_id();
                                mDataEntity.getOrder_sn();
                                String pay_sn = mDataEntity.getPay_sn();

                                Bundle mBundle = new Bundle();
                                mBundle.putString("order_id", order_id);
                                mBundle.putString("pay_sn", pay_sn);
                                // total_fee is the local goods price rather than an amount from
                                // the response; since goods_num is "1", the two agree for a single
                                // unit.
                                mBundle.putString("total_fee", goods_price);
                                mBundle.putInt("type", 1);

                                LogUtils.logGGQ("服务订单：order_id" + order_id);
                                LogUtils.logGGQ("服务订单：pay_sn" + pay_sn);
                                LogUtils.logGGQ("服务订单：goods_price" + goods_price);
                                LogUtils.logGGQ("服务订单：goods_price" + goods_price);

                                ActivityUtils.startActivity(ServiceOrderActivity.this, CashierActivity.class, mBundle);
                                // Finishing right after starting the cashier means going back from
                                // the cashier does not return to this filled-in form.
                                finish();
                            } else {
                                String msg = mBean.getError();

                                if (!StringUtils.isEmpty(msg)) {
                                    ToastUtils.showShort(msg);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logGGQ("requestCode:" + requestCode);
        LogUtils.logGGQ("resultCode:" + resultCode);
        if (requestCode == REQUESTCODE) {
            // A cancel also reloads. That puts back the values stashed before the picker opened.
            if (resultCode == 2 || resultCode == RESULT_CANCELED) {

                // The restore is applied only when none of the six saved values is null; otherwise
                // the views keep their current text.
                String name = mSPUtils.getString("goodname");
                String tel = mSPUtils.getString("goodphone");
                String province = mSPUtils.getString("goodprovice");
                String city = mSPUtils.getString("goodscity");
                String county = mSPUtils.getString("goodscount");
                String address = mSPUtils.getString("goodaddress");

                if (name != null && address != null && tel != null && province != null && city != null && county != null) {
                    mTextName.setText(name);
                    mTextTel.setText(tel);
                    mTextRprovince.setText(province);
                    mTextRcity.setText(city);
                    mTextRcounty.setText(county);
                    mTextRaddress.setText(address);
                }
            }
        } else if (requestCode == REQUEST) {
            // If the picker returns no Intent, the earlier date and slot stay as they were.
            if (data != null) {
                date = data.getExtras().getString("date");
                start_time = data.getExtras().getString("start_time");
                end_time = data.getExtras().getString("end_time");
                time_bs = data.getExtras().getString("time_bs");
                LogUtils.logGGQ("date:" + date);
                LogUtils.logGGQ("start_time:" + start_time);
                LogUtils.logGGQ("end_time:" + end_time);
                LogUtils.logGGQ("time_bs:" + time_bs);
                // date 为秒级时间戳，补齐为毫秒
                String mDate = TimeUtils.millis2String(Long.parseLong(date + "000"), df);
                // The result reads as the formatted date, then the key_t string, then start and
                // end joined by a dash, e.g. date + key_t + "09:00-10:00".
                mTextTime.setText(mDate + UIUtils.getString(R.string.key_t) + start_time + "-" + end_time);
            }

        }
    }
}
