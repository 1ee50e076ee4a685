/*
 * Shows the latest weight measurement: its time, its value and a marker for its advice category,
 * plus buttons that start a scale or manual measurement. On every resume it picks a phone number
 * the same way the chart screen does and calls loadHealthData. When the "myuser" flag is false it
 * also hides the bottom buttons. loadHealthData fetches the overall health record and passes the
 * weight entry's ids to getDetailData. getDetailData stores the result in dataBean, and
 * setDetailData draws it. The calls are chained, so the detail request runs only after a status
 * "0" record that has a weight entry.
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
import com.torvibex.healthymall.module.home.mine.health.ManuallyZhongActivity;
import com.torvibex.healthymall.module.home.mine.health.WeightScaleActivity;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthAllBean;
import com.torvibex.healthymall.module.home.mine.health.healthBean.WeightBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 体重的详情
 */
public class WeightDetailFragment extends BaseFragment {

    @BindView(R.id.iv_tizhongd_level_01)
    ImageView ivTizhongdLevel01;
    @BindView(R.id.iv_tizhongd_level_02)
    ImageView ivTizhongdLevel02;
    @BindView(R.id.iv_tizhongd_level_03)
    ImageView ivTizhongdLevel03;
    @BindView(R.id.iv_tizhongd_level_04)
    ImageView ivTizhongdLevel04;
    @BindView(R.id.iv_tizhongd_level_05)
    ImageView ivTizhongdLevel05;
    @BindView(R.id.iv_tizhongd_level_06)
    ImageView ivTizhongdLevel06;
    @BindView(R.id.tv_tizhongd_time)
    TextView tvTizhongdTime;
    @BindView(R.id.tv_tizhongd_tizhongvalue)
    TextView tvTizhongdTizhongvalue;
    @BindView(R.id.tv_tizhongd_advice_play)
    TextView tvTizhongdAdvicePlay;
    @BindView(R.id.tv_tizhongd_advice_detail)
    TextView tvTizhongdAdviceDetail;
    @BindView(R.id.tv_weight_auto_measure)
    TextView tvWeightAutoMeasure;
    @BindView(R.id.tv_weight_hand_measure)
    TextView tvWeightHandMeasure;
    @BindView(R.id.ll_weight_detail_bottom)
    LinearLayout llWeightDetailBottom;
    private String data_id = "";
    private String user_id = "";
    private String addweight_hand = "";
    /**
     * Weight part of the overall health record; its id and user id become the parameters of the
     * detail request.
     */
    private HealthAllBean.DataBean.WeightBean weightBean;
    private SPUtils mSPUtils;
    /**
     * Detail result, replaced by every non-empty detail response even before its status is
     * checked; it is drawn only when that status is "0".
     */
    private WeightBean.DataBean dataBean;
    private boolean isMyUser;

    @Override
    public int setLayout() {
        return R.layout.fragment_weight_detail;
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
        isMyUser = mSPUtils.getBoolean("myuser");
        if (!isMyUser) {
            // The measurement buttons are hidden in this branch; the other branch does not change
            // their visibility.
            llWeightDetailBottom.setVisibility(View.GONE);
            Bundle bundle = getArguments();//调用getArguments()获得携带的参数
            if (bundle != null) {
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");
                String phone = mSPUtils.getString("fragmentphone");

                // The phone number is read from the "fragmentphone" preference rather than from
                // the stored user.
                loadHealthData(phone);
            }

        } else {
            Bundle bundle = getArguments();//调用getArguments()获得携带的参数
            if (bundle != null) {
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                // Parses the stored user JSON only to get its mobile number.
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                loadHealthData(userData.getMobile());
            }

        }
    }

    /**
     * Same record request as the chart screen, but its success path requests the detail data
     * instead of a curve.
     */
    private void loadHealthData(String phone) {
        OkGo.<String>get("http://health.example/mobile/health?a=healthdata&token=YOUR_API_TOKEN&mobile=" + phone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        if (!StringUtils.isEmpty(body)) {
                            HealthAllBean healthAllBean = JSON.parseObject(body, HealthAllBean.class);
                            HealthAllBean.DataBean dataBean = healthAllBean.getData();
                            if (StringUtils.equals(healthAllBean.getStatus(), "0")) {
                                weightBean = dataBean.getWeight();
                                if (weightBean == null) {
                                    return;
                                }
                                // The ids from the record replace the argument values and are
                                // passed straight on to the detail request.
                                data_id = weightBean.getId();
                                user_id = weightBean.getUser_id();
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

    /**
     * Asks for the base data of item type 1, identified by both the record id and the user id.
     */
    private void getDetailData(String data_id, String user_id) {
        OkGo.<String>get("http://health.example/mobile/health?a=healthbase&item_type=1&id=" + data_id + "&user_id=" + user_id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.logGGQ("body" + body);
                        if (!StringUtils.isEmpty(body)) {
                            // This local WeightBean is the detail response; it is a different type
                            // from the field of the same name.
                            WeightBean weightBean = JSON.parseObject(body, WeightBean.class);
                            dataBean = weightBean.getData();
                            if (StringUtils.equals(weightBean.getStatus(), "0")) {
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

    /**
     * Any exception is swallowed, so a failure part-way leaves the earlier views updated and the
     * later ones unchanged.
     */
    private void setDetailData() {
        try {
            if (dataBean != null) {
                tvTizhongdTime.setText(dataBean.getCtime() + "");
                tvTizhongdTizhongvalue.setText(dataBean.getItem_data().getWeight() + "");
                String weightType = dataBean.getAdvice_value() + "";
                // All six markers are hidden first, so at most one is visible after each refresh.
                ivTizhongdLevel01.setVisibility(View.INVISIBLE);
                ivTizhongdLevel02.setVisibility(View.INVISIBLE);
                ivTizhongdLevel03.setVisibility(View.INVISIBLE);
                ivTizhongdLevel04.setVisibility(View.INVISIBLE);
                ivTizhongdLevel05.setVisibility(View.INVISIBLE);
                ivTizhongdLevel06.setVisibility(View.INVISIBLE);
                // Checks the labels in order, from underweight through normal to obesity grades 1
                // to 4, and the first label found decides the marker. For example, advice
                // containing "肥胖2度" shows the fourth marker. A null advice becomes the text
                // "null", matches nothing and leaves all markers hidden.
                if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(weightType)) {
                    if (weightType.contains("体重过低")) {
                        ivTizhongdLevel01.setVisibility(View.VISIBLE);
                    } else if (weightType.contains("正常体重")) {
                        ivTizhongdLevel02.setVisibility(View.VISIBLE);
                    } else if (weightType.contains("肥胖1度")) {
                        ivTizhongdLevel03.setVisibility(View.VISIBLE);
                    } else if (weightType.contains("肥胖2度")) {
                        ivTizhongdLevel04.setVisibility(View.VISIBLE);
                    } else if (weightType.contains("肥胖3度")) {
                        ivTizhongdLevel05.setVisibility(View.VISIBLE);
                    } else if (weightType.contains("肥胖4度")) {
                        ivTizhongdLevel06.setVisibility(View.VISIBLE);
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    @OnClick({2131755654, 2131755656, 2131755657})
    public void onClick(View view) {
        // The automatic button opens WeightScaleActivity from the host activity, and the manual
        // button opens ManuallyZhongActivity from mContext. Any other id does nothing, because the
        // switch has no default.
        switch (view.getId()) {
            case R.id.tv_weight_auto_measure:
                ActivityUtils.startActivity(getActivity(), WeightScaleActivity.class);
                break;
            case R.id.tv_weight_hand_measure:
                ActivityUtils.startActivity(mContext, ManuallyZhongActivity.class);
                break;
        }
    }
}
