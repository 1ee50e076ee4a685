/*
 * Lets the user edit an existing delivery address and send the changes to the mall server. The
 * current values arrive in the launching intent's extras and fill the form. The region can be
 * replaced through a three-level province/city/area picker, whose data is parsed from
 * province.json on a worker thread; a main-thread Handler sets isLoaded when parsing ends.
 * Submitting checks the consignee, detail address and region, then posts all fields plus the
 * address id as JSON. On a status of "0" it opens the address list screen, and onDestroy cancels
 * any request still pending for the activity.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.cityBean.GetJsonDataUtil;
import com.torvibex.healthymall.module.home.mine.cityBean.JsonBean;
import com.torvibex.healthymall.module.home.mine.cityBean.UserBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.widget.StateButton;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BianAddressActivity extends BaseActivity {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.bianaddress_consignee)
    EditText bianaddressConsignee;
    @BindView(R.id.bianaddress_phone)
    EditText bianaddressPhone;
    @BindView(R.id.bianaddress_region)
    TextView bianaddressRegion;
    @BindView(R.id.bianaddress_address)
    EditText bianaddressAddress;
    @BindView(R.id.bianaddress_add_yes)
    StateButton bianaddressAddYes;

    /**
     * Province, city and area sent on submit; they start as the values passed in the extras and
     * are replaced when the user picks in the picker.
     */
    private String rprovince;
    private String city;
    private String rcounty;
    /**
     * Identifier of the address being edited, passed back unchanged so the request names the
     * record to change.
     */
    private String id;
    private String name;
    private String phone;
    /**
     * Whole region text shown in the region field; on submit it is only checked for emptiness,
     * while the three parts above are what gets sent.
     */
    private String citylist;
    private String address;



    @Override
    public int setLayout() {
        return R.layout.activity_bianaddress;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("编辑地址");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
    }

    @Override
    public void initView() {

        // Only asks the handler to start parsing; the picker stays blocked until MSG_LOAD_SUCCESS
        // arrives.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The keys must match the ones the launching screen puts, including the spelling
        // "proince"; a missing key yields null, which then reaches the form and the request.
        id = (String) bundle.get("id");
        name = (String) bundle.get("addressName");
        phone = (String) bundle.get("addressPhone");
        citylist = (String) bundle.get("addressCity");
        address = (String) bundle.get("addressAddress");
        rprovince = (String) bundle.get("proince");
        city = (String) bundle.get("city");
        rcounty = (String) bundle.get("rcounty");
        bianaddressConsignee.setText(name);
        bianaddressPhone.setText(phone);
        bianaddressRegion.setText(citylist);
        bianaddressAddress.setText(address);
    }

    @OnClick({R.id.title_tvl_l, R.id.bianaddress_region, R.id.bianaddress_add_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.bianaddress_region:
                // The region field opens a picker, so the keyboard left open by a previous
                // EditText is hidden first so it does not cover the wheels.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);    //强制隐藏键盘
                ShowPickerView();
                break;
            case R.id.bianaddress_add_yes:
                String name = bianaddressConsignee.getText().toString().trim();
                String phone = bianaddressPhone.getText().toString().trim();
                String address = bianaddressAddress.getText().toString().trim();
                String region = bianaddressRegion.getText().toString().trim();

                // The checks run in this order, and the first empty field shows its toast and
                // stops the submit; the phone is sent as typed and judged only by the server's
                // status.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请填入收货人");
                    break;
                }

                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("请填入详细地址");
                    break;
                }
                if (TextUtils.isEmpty(region)) {
                    ToastUtils.showShort("请填入地区");
                    break;
                }
                // Province, city and area come from the fields, not from the region text, so an
                // unchanged region resends the values that came in the extras.
                httpBianAddress(name, phone, address, rprovince, city, rcounty, id);
                break;
            default:
                break;
        }
    }

    private void ShowPickerView() {// 弹出选择器
        if (!isLoaded) {// 省市区数据尚未解析完成
            ToastUtils.showShort("数据加载中，请稍候");
            return;
        }

        // The three indexes select into parallel lists: for positions 0, 1, 2 the province is
        // options1Items[0], the city options2Items[0][1] and the area options3Items[0][1][2], so
        // the three lists must keep matching shapes.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                rprovince = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2);
                rcounty = options3Items.get(options1).get(option2).get(options3);
                // The names are joined with no separator; for a city with no areas the area is the
                // empty string, so only the province and city show.
                String tx = rprovince + city + rcounty;
                bianaddressRegion.setText(tx);
            }
        })
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)//滚轮文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    private Thread thread;

    /**
     * Picker data in three parallel levels: the provinces, then each province's city names, then
     * the area names of each of those cities; initJsonData fills them on the worker thread.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Set only by the handler on the main thread once parsing ends; ShowPickerView refuses to open
     * while it is false.
     */
    private boolean isLoaded = false;

    /**
     * Created while the activity is built, so it handles messages on the main thread; the worker
     * posts MSG_LOAD_SUCCESS here instead of setting isLoaded itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

            }
        }
    };

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//读取省市区json数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, builds its list of city names and a list of area lists with one entry
        // per city, and appends both at the same index as the province.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据错位
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Sent only after all three lists are complete, so the picker, which waits for isLoaded,
        // never reads a half-built list.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses a JSON array of provinces and maps each element to a JsonBean; if the text is not an
     * array or an element fails, parsing stops there, the beans parsed so far (possibly none) are
     * returned and MSG_LOAD_FAILED is posted.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private void httpBianAddress(String rname, String rtel, String address, String proince, String city, String rcounty, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("rname", rname);// 收货人
        params.put("rtel", rtel);// 手机号码
        params.put("raddress", address);// 详细地址
        params.put("rcity", city);// 城市
        params.put("rprovince", proince);// 省份
        params.put("rcounty", rcounty);// 地区
        params.put("id", id);// id

        JSONObject jsonObject = new JSONObject(params);
        // Tagged with the activity so onDestroy can cancel it; the parameter map goes up as the
        // JSON request body.
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=changeaddress")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String dataJson = response.body();
                        // An empty body shows the generic data-error message.
                        if (!StringUtils.isEmpty(dataJson)) {
                            UserBean mUser = JSON.parseObject(dataJson, UserBean.class);
                            // Status "0" means the change was accepted and the address list screen
                            // is opened; any other status is shown as a phone-number error.
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                ActivityUtils.startActivityNoBack(BianAddressActivity.this, AddressActivity.class);

                            } else {
                                ToastUtils.showShort("请填入正确的手机号");
                            }
                        } else {
                            ToastUtils.showShort(R.string.http_data_error);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or server failures show the generic HTTP error and leave the
                        // form filled so the user can retry.
                        super.onError(response);
                        ToastUtils.showShort(R.string.http_error);
                    }
                });

    }

    private void saveUser(User.DataEntity data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so a late response cannot start a
        // screen or show a toast after the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
