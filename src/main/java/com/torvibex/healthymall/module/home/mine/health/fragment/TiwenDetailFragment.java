/*
 * Shows the latest body-temperature reading with its time, its value and a level marker, and
 * offers entries for automatic or manual measuring. On each resume it gets a phone number from
 * SPUtils and requests the health summary for it. It then takes the temperature section's ids,
 * requests that record's details and fills the views. When the "myuser" flag is false the bottom
 * layout is hidden.
 */
package com.torvibex.healthymall.module.home.mine.health.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseFragment;
import com.torvibex.healthymall.module.home.mine.health.ManuallyWenActivity;
import com.torvibex.healthymall.module.home.mine.health.ThermoflashActivity;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthAllBean;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthDetailData;
import com.torvibex.healthymall.module.home.mine.health.healthBean.ResultLoginInfo;
import com.torvibex.healthymall.module.home.mine.health.healthBean.TiwenBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class TiwenDetailFragment extends BaseFragment {

    @BindView(R.id.tv_tiwen_auto_measure)
    TextView tvTiwenAutoMeasure;
    @BindView(R.id.tv_tiwen_hand_measure)
    TextView tvTiwenHandMeasure;
    @BindView(R.id.ll_tiwen_detail_bottom)
    LinearLayout llTiwenDetailBottom;

    private ResultLoginInfo mUserdata;
    private String userdata;
    private SPUtils mSPUtils;
    private String data_id = "";//体爱ID
    private String user_id = "";//用户ID
    private String addtiwen_hand = "";
    private boolean isMyUser;


    /**
     * Six level markers; setDetailData hides all of them and then shows at most one, chosen by the
     * advice text.
     */
    @BindView(R.id.iv_tiwend_level_01)
    ImageView ivTiwendLevel01;
    @BindView(R.id.iv_tiwend_level_02)
    ImageView ivTiwendLevel02;
    @BindView(R.id.iv_tiwend_level_03)
    ImageView ivTiwendLevel03;
    @BindView(R.id.iv_tiwend_level_04)
    ImageView ivTiwendLevel04;
    @BindView(R.id.iv_tiwend_level_05)
    ImageView ivTiwendLevel05;
    @BindView(R.id.iv_tiwend_level_06)
    ImageView ivTiwendLevel06;
    @BindView(R.id.tv_tiwend_time)
    TextView tvTiwendTime;
    @BindView(R.id.tv_tiwend_tiwenvalue)
    TextView tvTiwendTiwenvalue;
    @BindView(R.id.tv_tiwend_advice_play)
    TextView tvTiwendAdvicePlay;
    @BindView(R.id.tv_tiwend_advice_detail)
    TextView tvTiwendAdviceDetail;



    private HealthDetailData mHealthDetailData;
    /**
     * Detail record from the last reply; it is assigned before the status check but read only by
     * setDetailData.
     */
    private TiwenBean.DataBean dataBean;
    private HealthAllBean.DataBean.TemperatureBean temperatureBean;

    @Override
    public int setLayout() {
        return R.layout.fragment_tiwendetail;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initEvent() {
    }


    @Override
    public void onResume() {
        super.onResume();
        mSPUtils = MyApplication.getSP();
        // The flag chooses both where the phone number comes from and whether the bottom layout is
        // hidden; only the non-own branch changes its visibility.
        isMyUser = mSPUtils.getBoolean("myuser");
        if (!isMyUser) {
            llTiwenDetailBottom.setVisibility(View.GONE);
            //初始化数据
            Bundle arguments = getArguments();
            if (arguments != null) {
                // These argument values are replaced once the summary reply supplies the
                // temperature record's ids.
                data_id = arguments.getString("id");
                user_id = arguments.getString("user_id");
                //取出用户存储的手机号码
                String phone = mSPUtils.getString("fragmentphone");
                loadHealthData(phone);
            }
        } else {
            //初始化数据
            Bundle arguments = getArguments();
            if (arguments != null) {
                data_id = arguments.getString("id");
                user_id = arguments.getString("user_id");
                //取出用户存储的手机号码
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                // Parses the stored user JSON with fastjson and uses only its mobile number.
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                loadHealthData(userData.getMobile());
            }
        }
    }

    //按手机号获取健康数据
    private void loadHealthData(String phone) {
        // The same summary request as in the body-fat history fragment, keyed by the phone number
        // appended to the query.
        OkGo.<String>get("http://data.health-platform.example/mobile/health?a=healthdata&token=YOUR_API_TOKEN&mobile=" + phone)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            HealthAllBean healthAllBean = JSON.parseObject(body, HealthAllBean.class);
                            HealthAllBean.DataBean dataBean = healthAllBean.getData();
                            // Status "0" means success; any other status, or a missing temperature
                            // section, ends the chain without a message.
                            if (StringUtils.equals(healthAllBean.getStatus(), "0")) {
                                //体温 的配置
                                temperatureBean = dataBean.getTemperature();
                                if (temperatureBean == null) {
                                    return;
                                }
                                data_id = temperatureBean.getId() + "";
                                user_id = temperatureBean.getUser_id() + "";
                                getDetailData(data_id, user_id);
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


    private void getDetailData(String data_id, String user_id) {
        // Fetches one temperature record by its id and user id, with item_type=5.
        OkGo.<String>get("http://data.health-platform.example/mobile/health?a=healthbase&item_type=5&id=" + data_id + "&user_id=" + user_id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            TiwenBean tiwenBean = JSON.parseObject(body, TiwenBean.class);
                            dataBean = tiwenBean.getData();
                            // The views are filled only for status "0"; otherwise dataBean still
                            // takes the new value but nothing is drawn.
                            if (StringUtils.equals(tiwenBean.getStatus(), "0")) {
                                setDetailData();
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

    private void setDetailData() {

        if (dataBean != null) {
            //设置具体信息
            tvTiwendTime.setText(dataBean.getCtime() + "");
            // Values are concatenated with "" so numbers, or null, become text for setText.
            tvTiwendTiwenvalue.setText(dataBean.getItem_data().getTemperature() + "");

            String tiwenType = dataBean.getAdvice_value()+"";
            // All markers are hidden first, so a redraw never leaves an earlier level showing.
            ivTiwendLevel01.setVisibility(View.INVISIBLE);
            ivTiwendLevel02.setVisibility(View.INVISIBLE);
            ivTiwendLevel03.setVisibility(View.INVISIBLE);
            ivTiwendLevel04.setVisibility(View.INVISIBLE);
            ivTiwendLevel05.setVisibility(View.INVISIBLE);
            ivTiwendLevel06.setVisibility(View.INVISIBLE);
            // With an empty advice text every marker stays hidden.
            if (com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(tiwenType)) {
                return;
            }
            // The advice text is matched by substring: 偏低 (low) shows marker 1, 正常 (normal) marker
            // 2, 低热 (low fever) marker 3, 中度热 (moderate fever) marker 4, 高热 (high fever) marker 5
            // and 超高热 (very high fever) marker 6.
            if (tiwenType.contains("偏低")) {
                ivTiwendLevel01.setVisibility(View.VISIBLE);
            } else if (tiwenType.contains("正常")) {
                ivTiwendLevel02.setVisibility(View.VISIBLE);
            } else if (tiwenType.contains("低热")) {
                ivTiwendLevel03.setVisibility(View.VISIBLE);
            } else if (tiwenType.contains("中度热")) {
                ivTiwendLevel04.setVisibility(View.VISIBLE);
            } else if (tiwenType.contains("超高热")) {
                ivTiwendLevel06.setVisibility(View.VISIBLE);
            } else if (tiwenType.contains("高热")) {
                ivTiwendLevel05.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Automatic measuring opens ThermoflashActivity and manual entry opens ManuallyWenActivity; a
     * click whose id matches neither case does nothing.
     */
    @OnClick({2131755625, 2131755627, 2131755628})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tiwen_auto_measure:
                ActivityUtils.startActivity(getActivity(), ThermoflashActivity.class);
                break;
            case R.id.tv_tiwen_hand_measure:
                ActivityUtils.startActivity(mContext,ManuallyWenActivity.class);

                break;
        }
    }


}
