/*
 * Form for adding an address: consignee, phone, street address and a province, city and county
 * region chosen from a three-level picker. In initView a handler message starts a worker thread
 * that reads province.json from assets, parses it with Gson and builds three parallel lists
 * indexed province, city, area. It then posts success back to the main thread so the picker may
 * open. Submitting checks name, street address and province, then posts the fields as JSON to the
 * add-address endpoint and opens the address list when the status is "0".
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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

public class AddressNewActivity extends BaseActivity {

    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;

    @BindView(R.id.addressnew_consignee)
    EditText addressnewConsignee;
    @BindView(R.id.addressnew_phone)
    EditText addressnewPhone;
    @BindView(R.id.addressnew_address)
    EditText addressnewAddress;
    @BindView(R.id.addressnew_region)
    TextView addressnewRegion;
    @BindView(R.id.addressnew_add_yes)
    StateButton addressnewAddYes;
    @BindView(R.id.addressnew_layout)
    RelativeLayout addressnewLayout;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    @BindView(R.id.address_new_xuan)
    TextView addressNewXuan;

    /**
     * Set only by a picker selection; submitting requires rprovince to be non-empty, while city
     * and rcounty are sent as picked, and rcounty may be an empty string.
     */
    private String city, rprovince, rcounty;

    /**
     * Parallel picker data: options2Items.get(p) holds the city names of province p, and
     * options3Items.get(p).get(c) holds the area names of city c in province p, so all three must
     * keep the same shape.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Created at most once per activity instance, so repeated MSG_LOAD_DATA messages do not parse
     * the file twice.
     */
    private Thread thread;
    /**
     * Set only on the main thread by MSG_LOAD_SUCCESS; until then ShowPickerView returns without
     * opening anything.
     */
    private boolean isLoaded = false;
    /**
     * Created during construction on the main thread, so every message, including those sent from
     * the worker thread, is handled on the main thread.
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
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_addressnew;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("新增地址");
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
    }

    @Override
    public void initView() {
        // Starts the region data load through the handler rather than directly.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void initEvent() {

        // Tapping the form background hides the soft keyboard.
        addressnewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        addressnewRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);

                ShowPickerView();
            }
        });

        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens the address list and closes this form instead of only finishing.
                ActivityUtils.startActivity(AddressNewActivity.this, AddressActivity.class);
                AddressNewActivity.this.finish();
            }
        });
        addressnewAddYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = addressnewConsignee.getText().toString().trim();
                String phone = addressnewPhone.getText().toString().trim();
                String address = addressnewAddress.getText().toString().trim();

                // Checks run in order (name, street address, region) and only the first missing
                // field is reported; the phone is not checked here.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请填入收货人");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("请填入详细地址");
                } else if (TextUtils.isEmpty(rprovince)) {
                    ToastUtils.showShort("请填入地区");
                } else {
                    httpAddAddress(name, phone, address, rprovince, city, rcounty);
                }
            }
        });
    }

    private void ShowPickerView() {
        // Returns silently while the region data is still loading.
        if (!isLoaded) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes walk the parallel lists, for example options 2, 0, 1 select
                // province 2, its first city and that city's second area.
                rprovince = options1Items.get(options1).getPickerViewText();

                city = options2Items.get(options1).get(options2);

                rcounty = options3Items.get(options1).get(options2).get(options3);

                // The region text is province, city and area joined with no separator; the area
                // part may be the empty string added for cities without areas.
                String tx = rprovince + city + rcounty;

                addressnewRegion.setText(tx);

                if (!tx.isEmpty()) {
                    addressNewXuan.setVisibility(View.GONE);
                } else {
                    addressNewXuan.setVisibility(View.VISIBLE);
                }
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread and writes the three option lists that the picker later reads on
     * the main thread.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // May be shorter than the file if parsing fails part way, because parseData returns
        // whatever it parsed before the failure.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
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

        // Sent only after all three lists are complete, so the picker never sees partial city or
        // area lists; it is sent even after a parse failure.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses the text as a JSON array and maps each element to a JsonBean with Gson. A non-object
     * element or bad JSON ends parsing in the catch, which sends MSG_LOAD_FAILED and returns the
     * entries parsed so far.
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

    /**
     * Builds a flat JSON object from the six fields and posts it as the request body; any status
     * other than "0" is reported to the user as a phone-number problem.
     */
    private void httpAddAddress(String rname, String rtel, String address, String proince, String city, String rcounty) {
        Map<String, String> params = new HashMap<>();
        params.put("rname", rname);
        params.put("rtel", rtel);
        params.put("raddress", address);
        params.put("rcity", city);
        params.put("rprovince", proince);
        params.put("rcounty", rcounty);

        // Wrapped as a JSONObject so upJson can send it as a JSON body instead of form fields.
        JSONObject jsonObject = new JSONObject(params);

        String addaddress = "https://shop.example/mobile/mall?a=addaddress";
        OkGo.<String>post(addaddress)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                // Opens the address list, whose onResume reload then shows the new
                                // entry.
                                ActivityUtils.startActivityNoBack(AddressNewActivity.this, AddressActivity.class);
                            } else {
                                ToastUtils.showShort("请填入正确的手机号");
                            }
                        } else {
                            //数据为空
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

    private void saveUser(User.DataEntity data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
