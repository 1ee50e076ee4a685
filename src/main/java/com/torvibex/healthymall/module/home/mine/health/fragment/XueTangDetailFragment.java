/*
 * Shows the latest blood-glucose reading with its time, a level icon and advice, for either the
 * signed-in user or another selected user. Each onResume picks the phone number from shared
 * preferences, hiding the bottom action bar when viewing another user. loadHealthData fetches the
 * health summary to find the glucose record's id and user_id, and getDetailData then fetches that
 * record and hands it to setDetailData through the dataBean field. The bottom buttons either show
 * a hint or open the manual glucose entry screen.
 */
package com.torvibex.healthymall.module.home.mine.health.fragment;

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
import com.torvibex.healthymall.module.home.mine.health.ManuallyTangActivity;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthAllBean;
import com.torvibex.healthymall.module.home.mine.health.healthBean.XueTangBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class XueTangDetailFragment extends BaseFragment {

    @BindView(R.id.tv_xuetang_auto_measure)
    TextView tvXuetangAutoMeasure;
    @BindView(R.id.tv_xuetang_hand_measure)
    TextView tvXuetangHandMeasure;
    @BindView(R.id.ll_xuetang_detail_bottom)
    LinearLayout llXuetangDetailBottom;
    @BindView(R.id.tv_xuetangd_time)
    TextView tvXuetangdTime;
    @BindView(R.id.tv_xuetangd_xuetangvalue)
    TextView tvXuetangdXuetangvalue;
    @BindView(R.id.iv_xuetangd_level_01)
    ImageView ivXuetangdLevel01;
    @BindView(R.id.iv_xuetangd_level_02)
    ImageView ivXuetangdLevel02;
    @BindView(R.id.iv_xuetangd_level_03)
    ImageView ivXuetangdLevel03;
    @BindView(R.id.iv_xuetangd_level_04)
    ImageView ivXuetangdLevel04;
    @BindView(R.id.tv_xuetangd_advice_detail)
    TextView tvXuetangdAdviceDetail;
    @BindView(R.id.tv_xuetangd_advice_play)
    TextView tvXuetangdAdvicePlay;
    /**
     * Written by every detail response, even one whose status is not "0", but setDetailData reads
     * it only after a "0" status.
     */
    private XueTangBean.DataBean dataBean;
    private boolean isMyUser;
    private String data_id = "";
    private String user_id = "";
    private String addxuetang_hand = "";
    private SPUtils mSPUtils;
    /**
     * Glucose entry from the latest summary; its id and user_id drive the detail request.
     */
    private HealthAllBean.DataBean.BloodglucoseBean bloodglucoseBean;

    @Override
    public int setLayout() {
        return R.layout.fragment_xuetang_detail;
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


    //获取焦点请求数据信息
    @Override
    public void onResume() {
        // Refetches on every resume, including when returning from the manual entry screen.
        super.onResume();
        LogUtils.logGGQ("userData.getMobile()1111");
        mSPUtils = MyApplication.getSP();
        isMyUser = mSPUtils.getBoolean("myuser");
        if (!isMyUser) {
            // Another user's record is view-only, so the measure buttons are hidden.
            llXuetangDetailBottom.setVisibility(View.GONE);
            String phone = mSPUtils.getString("fragmentphone");
            loadHealthData(phone);
        } else {
            String user = mSPUtils.getString("com.torvibex.healthymall.user");
            LogUtils.logGGQ("userData.getMobile()22" + user);
            // The own-user branch gets the mobile number by parsing the stored user JSON.
            User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
            loadHealthData(userData.getMobile());
        }
    }

    /**
     * Fetches the health summary for a phone number. It continues to the detail request only when
     * the status is "0" and a bloodglucose record exists. A missing record returns without
     * touching the views, so values from an earlier load stay on screen. A network error shows a
     * toast.
     */
    private void loadHealthData(String phone) {
        OkGo.<String>get("http://dc.health-api.example/mobile/health?a=healthdata&token=YOUR_API_TOKEN&mobile=" + phone)
                .tag(this)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseMessage = response.body();
                        if (!StringUtils.isEmpty(responseMessage)) {
                            HealthAllBean healthAllBean = JSON.parseObject(responseMessage, HealthAllBean.class);
                            HealthAllBean.DataBean dataBean = healthAllBean.getData();
                            if (StringUtils.equals(healthAllBean.getStatus(), "0")) {
                                bloodglucoseBean = dataBean.getBloodglucose();
                                if (bloodglucoseBean == null) {
                                    return;
                                }
                                data_id = bloodglucoseBean.getId();
                                user_id = bloodglucoseBean.getUser_id();

                                LogUtils.logGGQ("data_id2222222222" + data_id);
                                LogUtils.logGGQ("user_id2222222222" + user_id);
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
     * Requests the single glucose record (item_type=3) named by id and userid, then fills the
     * views when the reply has status "0".
     */
    private void getDetailData(String id, String userid) {
        LogUtils.logGGQ("getDetailData" + id + userid);
        OkGo.<String>get("http://dc.health-api.example/mobile/health?a=healthbase&item_type=3&id=" + id + "&user_id=" + userid)
                .tag(this)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseMessage = response.body();

                        LogUtils.logGGQ("dataBean" + responseMessage);
                        if (!StringUtils.isEmpty(responseMessage)) {
                            LogUtils.logGGQ("第一个页面" + responseMessage);
                            XueTangBean xueTangBean = JSON.parseObject(responseMessage, XueTangBean.class);
                            dataBean = xueTangBean.getData();
                            if (StringUtils.equals(xueTangBean.getStatus(), "0")) {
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
     * Skips everything when no detail data has been parsed, so the layout's initial texts remain.
     */
    private void setDetailData() {
        if (dataBean != null) {
            LogUtils.logGGQ("dataBean.getCtime()" + dataBean.getCtime());
            LogUtils.logGGQ("dataBean.getCtime()1" + dataBean.getItem_data().getBloodsugar());
            tvXuetangdTime.setText("" + dataBean.getCtime());
            tvXuetangdXuetangvalue.setText("" + dataBean.getItem_data().getBloodsugar());
            // Prefixing with "" turns a null advice into the text "null", which passes the empty
            // check below but matches no level, so no icon is shown.
            String xuetangType = "" + dataBean.getAdvice_value();

            // All four icons are hidden first so that a marker from an earlier reading does not
            // linger. The checks below then show at most one icon. For example, advice "重度偏高"
            // fails the "偏低" and "正常" tests and shows level 04 before the plain "偏高" test is
            // reached. Text matching none of the four labels shows no icon.
            ivXuetangdLevel01.setVisibility(View.INVISIBLE);
            ivXuetangdLevel02.setVisibility(View.INVISIBLE);
            ivXuetangdLevel03.setVisibility(View.INVISIBLE);
            ivXuetangdLevel04.setVisibility(View.INVISIBLE);
            if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(xuetangType)) {
                if (xuetangType.contains("偏低")) {
                    ivXuetangdLevel01.setVisibility(View.VISIBLE);
                } else if (xuetangType.contains("正常")) {
                    ivXuetangdLevel02.setVisibility(View.VISIBLE);
                } else if (xuetangType.contains("重度偏高")) {
                    // checked before "偏高", which it contains
                    ivXuetangdLevel04.setVisibility(View.VISIBLE);
                } else if (xuetangType.contains("偏高")) {
                    ivXuetangdLevel03.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Auto-measure only shows a hint toast, hand-measure
     * opens ManuallyTangActivity, and any other id falls through without action.
     */
    @OnClick({2131755665, 2131755667, 2131755668})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xuetang_auto_measure:
                ToastUtils.showShort("可手动输入体检");
                break;
            case R.id.tv_xuetang_hand_measure:
                ActivityUtils.startActivity(getActivity(), ManuallyTangActivity.class);

                break;
        }
    }
}
