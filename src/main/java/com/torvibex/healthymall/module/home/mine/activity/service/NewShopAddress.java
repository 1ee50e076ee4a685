/*
 * A screen for entering a new delivery address: consignee name, phone, detailed address, and a
 * province, city and county region chosen from a three-level picker. initView posts MSG_LOAD_DATA
 * to mHandler, which starts a worker thread running initJsonData. That method parses province.json
 * into three index-aligned option lists, then posts MSG_LOAD_SUCCESS, which sets isLoaded so the
 * region picker will open. A picker selection fills rprovince, city and rcounty. The submit button
 * checks the fields, shows a progress dialog and posts them as JSON through OkGo, closing the
 * screen when the reply status is "0".
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.widget.StateButton;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewShopAddress extends BaseActivity {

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
    @BindView(R.id.addressnew_region)
    TextView addressnewRegion;
    @BindView(R.id.addressnew_address)
    EditText addressnewAddress;
    @BindView(R.id.addressnew_add_yes)
    StateButton addressnewAddYes;
    @BindView(R.id.address_new_xuan)
    TextView addressnewNewXuan;
    /**
     * These three lists run in parallel. options2Items.get(i) holds the city names of province i,
     * and options3Items.get(i).get(c) holds the county names of city c in that province. The
     * picker's indices rely on this alignment. The worker thread fills the lists, and the UI
     * thread reads them only after isLoaded is set.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Stays null until a picker selection is made. The submit check treats an empty value as "no
     * region chosen".
     */
    private String rprovince;
    private String rcounty;
    private String city;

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
        // Loading runs off the UI thread. Until MSG_LOAD_SUCCESS arrives, taps on the region field
        // do nothing.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void initEvent() {
        addressnewRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard, using the tapped view's window token, before the picker
                // opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                ShowPickerView();
            }
        });
        titleTvl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewShopAddress.this.finish();
            }
        });

        addressnewAddYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is not checked on the device. Any reply status other than "0"
                // is shown to the user as an invalid phone number.
                String name = addressnewConsignee.getText().toString().trim();
                String phone = addressnewPhone.getText().toString().trim();
                String address = addressnewAddress.getText().toString().trim();

                // The checks run in order (name, then address, then region), so only the first
                // missing field is reported. For example, if both name and address are empty, only
                // the consignee message appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请填入收货人");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("请填入详细地址");
                } else if (TextUtils.isEmpty(rprovince)) {
                    ToastUtils.showShort("请填入地区");
                } else {
                    // Every branch of the request callbacks in httpAddAddress dismisses this
                    // dialog.
                    UIUtils.showCompressDialog(NewShopAddress.this);
                    httpAddAddress(name, phone, address, rprovince, city, rcounty);
                }


            }
        });

    }

    private void ShowPickerView() {// 弹出选择器
        // Returns without a picker while the data is still loading, so early taps are ignored.
        if (!isLoaded) {
            return;
        }
        // Builds a picker that cannot be dismissed by tapping outside it. It uses black dividers
        // and black selected text at size 18, and its listener maps the three chosen positions
        // back into the option lists.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                rprovince = options1Items.get(options1).getPickerViewText();
                // Because a city with no areas still gets one "" entry, index options3 always
                // exists; for such a city, rcounty ends up as "".
                city = options2Items.get(options1).get(options2);
                rcounty = options3Items.get(options1).get(options2).get(options3);

                // The three parts are joined with no separator. For example, province P, city C
                // and county "" display as "PC".
                String tx = rprovince
                        + city
                        + rcounty;
                addressnewRegion.setText(tx);
                // Once a non-empty region is shown, the hint view address_new_xuan is hidden.
                if (!tx.isEmpty()) {
                    addressnewNewXuan.setVisibility(View.GONE);
                } else {
                    addressnewNewXuan.setVisibility(View.VISIBLE);
                }

            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();


        // All three lists are handed to the picker together, so changing the province or city
        // column moves the columns after it to the matching sublists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;

    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * The thread is created only once: the null check in the handler stops a second load if
     * MSG_LOAD_DATA is posted again.
     */
    private Thread thread;

    /**
     * Written only inside handleMessage, so it is read and written on the UI thread.
     */
    private boolean isLoaded = false;

    /**
     * A Handler built with no Looper argument attaches to the thread that constructs it. Here that
     * is the thread creating the activity, so the messages sent from the worker thread are handled
     * there.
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
                                // 写子线程中的操作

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


    /**
     * Runs on the worker thread. It reads the asset, replaces options1Items with the parsed
     * provinces, appends to options2Items and options3Items, and finally signals success.
     */
    private void initJsonData() {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // If parsing fails, only the elements parsed before the error are returned, and the loop
        // below covers just those.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         * PickerView 会通过getPickerViewText 方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, this builds the city list and a matching list of county lists in the
        // same order, then appends both, which keeps all three lists aligned. For example, cities
        // X (areas p, q) and Y (no areas) give [X, Y] and [[p, q], [""]].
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
                    // A single empty name keeps the third level non-empty, so the picker still has
                    // a county entry at index 0 for this city.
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

        // Success is posted through the handler, so isLoaded is set on the UI thread rather than
        // on this worker thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses a JSON array one element at a time, converting each object to a JsonBean with Gson.
     * On any exception it logs, posts MSG_LOAD_FAILED and returns the beans parsed so far.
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
     * Sends the six values as one flat JSON object with the keys rname, rtel, raddress, rcity,
     * rprovince and rcounty. The proince argument is the value sent as rprovince.
     */
    private void httpAddAddress(String rname, String rtel, String address, String proince, String city, String rcounty) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("rname", rname);
        params.put("rtel", rtel);
        params.put("raddress", address);
        params.put("rcity", city);
        params.put("rprovince", proince);
        params.put("rcounty", rcounty);
        JSONObject jsonObject = new JSONObject(params);

        // Tagging the request with this activity lets onDestroy cancel it through that same tag.
        OkGo.<String>post("http://www.mall.example/mobile/mall?a=addaddress")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            // The body is parsed with fastjson into UserBean. Only a status of
                            // exactly "0" counts as success.
                            UserBean mUser = JSON.parseObject(body, UserBean.class);
                            if (StringUtils.equals(mUser.getStatus(), "0")) {
                                UIUtils.dismissCompressDialog();
                                NewShopAddress.this.finish();
                            } else {
                                UIUtils.dismissCompressDialog();
                                ToastUtils.showShort("请填入正确的手机号");
                            }
                        } else {
                            // An empty reply body gets its own error message, separate from a
                            // network failure.
                            UIUtils.dismissCompressDialog();
                            ToastUtils.showShort(R.string.http_data_error);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP failure, the dialog is dismissed and the generic
                        // error text is shown.
                        UIUtils.dismissCompressDialog();
                        ToastUtils.showShort(R.string.http_error);
                    }
                });
    }


    private void saveUser(User.DataEntity data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity.
        OkGo.getInstance().cancelTag(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) finishes the screen; repeat events from a
        // held key go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
