/*
 * Shows the latest blood-pressure record: its time, the htn/lbp pair, heartbeat and one of six
 * level markers. For the signed-in user it also shows buttons that open the automatic or manual
 * measuring screens. Each onResume chooses the phone number the same way as XueYaChartFragment,
 * and hides the bottom button bar when the "myuser" flag is false. loadHealthData fetches the
 * summary and takes the record's id and user id. getDetailData fetches that record's detail, and
 * setDetailData writes it into the views.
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
import com.torvibex.healthymall.module.home.mine.health.BluePressureActivity;
import com.torvibex.healthymall.module.home.mine.health.ManuallyYaActivity;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthAllBean;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthDetailData;
import com.torvibex.healthymall.module.home.mine.health.healthBean.ResultLoginInfo;
import com.torvibex.healthymall.module.home.mine.health.healthBean.XueYaBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class XueYaDetailFragment extends BaseFragment {
    @BindView(R.id.tv_xueyad_time)
    TextView tvXueyadTime;
    @BindView(R.id.tv_xueyad_xueyavalue)
    TextView tvXueyadXueyavalue;
    @BindView(R.id.tv_xueyad_xinlvvalue)
    TextView tvXueyadXinlvvalue;
    @BindView(R.id.iv_xueyad_level_01)
    ImageView ivXueyadLevel01;
    @BindView(R.id.iv_xueyad_level_02)
    ImageView ivXueyadLevel02;
    @BindView(R.id.iv_xueyad_level_03)
    ImageView ivXueyadLevel03;
    @BindView(R.id.iv_xueyad_level_04)
    ImageView ivXueyadLevel04;
    @BindView(R.id.iv_xueyad_level_05)
    ImageView ivXueyadLevel05;
    @BindView(R.id.iv_xueyad_level_06)
    ImageView ivXueyadLevel06;
    @BindView(R.id.tv_xueyad_advice_play)
    TextView tvXueyadAdvicePlay;
    @BindView(R.id.tv_xueyad_advice_detail)
    TextView tvXueyadAdviceDetail;
    @BindView(R.id.ll_xueya_detail_bottom)
    LinearLayout llXueyaDetailBottom;
    @BindView(R.id.tv_xueya_auto_measure)
    TextView tvXueyaAutoMeasure;
    @BindView(R.id.tv_xueya_hand_measure)
    TextView tvXueyaHandMeasure;
    private HealthDetailData mHealthDetailData;
    private String userdata;
    private ResultLoginInfo mUserdata;
    private boolean isMyUser;
    private SPUtils mSPUtils;
    private HealthAllBean.DataBean.BloodpressureBean bloodpressure;
    /**
     * Detail payload from the last detail response. It is assigned before the status check, but
     * setDetailData only runs when that status is "0".
     */
    private XueYaBean.DataBean dataBean;
    private String data_id = "",user_id = "";
    private boolean isCurrentUser = false;
    private String addgaoya_hand = "",
                   adddiya_hand = "",
                   addxinlv_hand = "";


    @Override
    public int setLayout() {
        return R.layout.fragment_xueya_detaile;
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

    /**
     * Runs on every resume so the detail view is refreshed. The bottom bar is hidden only in the
     * false branch, and this method never makes it visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSPUtils = MyApplication.getSP();
        isMyUser =  mSPUtils.getBoolean("myuser");
        if(isMyUser == false){
            llXueyaDetailBottom.setVisibility(View.GONE);
            Bundle bundle = getArguments();
            if (bundle != null) {
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");
                String phone =  mSPUtils.getString("fragmentphone");
                loadHealthData(phone);
            }
        }else{
            Bundle bundle = getArguments();
            if (bundle != null) {
                data_id = bundle.getString("id");
                user_id = bundle.getString("user_id");
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                // The stored user JSON supplies the signed-in user's mobile number for the summary
                // request.
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                loadHealthData(userData.getMobile());
            }
        }
    }
    /**
     * Sends the same summary request as the chart screen, but on success goes straight to
     * getDetailData with the record's id and user id. An empty body, a non-"0" status or a missing
     * record leaves the views unchanged.
     */
    private void loadHealthData(String phone) {

        OkGo.<String>get("http://health-api.example/mobile/health?a=healthdata&token=YOUR_API_TOKEN&mobile="+phone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if(!StringUtils.isEmpty(body)){
                            HealthAllBean healthAllBean = JSON.parseObject(body,HealthAllBean.class);
                            HealthAllBean.DataBean dataBean = healthAllBean.getData();
                            if(StringUtils.equals(healthAllBean.getStatus(),"0")){
                                bloodpressure = dataBean.getBloodpressure();
                                if (bloodpressure == null) {
                                    return;
                                }
                                data_id = bloodpressure.getId();
                                user_id = bloodpressure.getUser_id();
                                getDetailData(data_id,user_id);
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
     * Requests the item type 2 detail for one record, identified by both its id and its user id;
     * errors show the generic HTTP toast.
     */
    private void getDetailData(String data_id,String user_id) {
        OkGo.<String>get("http://health-api.example/mobile/health?a=healthbase&item_type=2&id="+data_id+"&user_id="+user_id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if(!StringUtils.isEmpty(body)){
                            XueYaBean xueYaBean = JSON.parseObject(body,XueYaBean.class);
                            dataBean = xueYaBean.getData();
                            if(StringUtils.equals(xueYaBean.getStatus(),"0")){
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
     * Writes the time, the pressure as "htn/lbp" (120 and 80 become "120/80") and the heartbeat.
     * It then hides all six markers before showing at most one, so a marker from an earlier load
     * never stays visible.
     */
    private void setDetailData() {
        if(dataBean!= null){
            tvXueyadTime.setText(""+dataBean.getCtime());
            tvXueyadXueyavalue.setText(dataBean.getItem_data().getHtn()+"/"+dataBean.getItem_data().getLbp());
            tvXueyadXinlvvalue.setText(""+dataBean.getItem_data().getHeartbeat());
            // Concatenating with "" turns a null advice into the text "null". That string is
            // non-empty but contains none of the phrases, so all markers stay hidden.
            String XueyaType = ""+dataBean.getAdvice_value();
            ivXueyadLevel01.setVisibility(View.INVISIBLE);
            ivXueyadLevel02.setVisibility(View.INVISIBLE);
            ivXueyadLevel03.setVisibility(View.INVISIBLE);
            ivXueyadLevel04.setVisibility(View.INVISIBLE);
            ivXueyadLevel05.setVisibility(View.INVISIBLE);
            ivXueyadLevel06.setVisibility(View.INVISIBLE);
            // show the level marker matching the advice text
            if(!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(XueyaType)) {
                if (XueyaType.contains("血压偏低")) {
                    ivXueyadLevel01.setVisibility(View.VISIBLE);
                } else if (XueyaType.contains("正常血压")) {
                    ivXueyadLevel02.setVisibility(View.VISIBLE);
                } else if (XueyaType.contains("正常高血压")) {
                    ivXueyadLevel03.setVisibility(View.VISIBLE);
                } else if (XueyaType.contains("轻度高血压")) {
                    ivXueyadLevel04.setVisibility(View.VISIBLE);
                } else if (XueyaType.contains("中度高血压")) {
                    ivXueyadLevel05.setVisibility(View.VISIBLE);
                } else if (XueyaType.contains("重度高血压")) {
                    ivXueyadLevel06.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    /**
     * Chooses the screen from the clicked view's id: the automatic measuring activity is started
     * from the host activity, the manual one from mContext, and any other id does nothing.
     */
    @OnClick({2131755681, 2131755683, 2131755684})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xueya_auto_measure:
                ActivityUtils.startActivity(getActivity(), BluePressureActivity.class);
                break;
            case R.id.tv_xueya_hand_measure:
                ActivityUtils.startActivity(mContext, ManuallyYaActivity.class);
                break;
        }
    }
}
