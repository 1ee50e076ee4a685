/*
 * Shows the details of one body-fat record. On resume the fragment picks a phone number and
 * fetches the health overview for it. From that overview it takes the fat-rate entry's id and user
 * id, fetches that entry's detail, and fills in the value, the time and one of four level icons.
 * The two requests are chained inside OkGo success callbacks and share state through the data_id,
 * user_id, fatrate and dataBean fields. As a result, setDetailData runs only after both requests
 * have answered with status "0". The stored "myuser" flag decides which phone is used and whether
 * the bottom measurement bar stays visible.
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
import com.torvibex.healthymall.module.home.mine.health.BlueFatScaleActivity;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthAllBean;
import com.torvibex.healthymall.module.home.mine.health.healthBean.TizhiBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class TizhiDetailFragment extends BaseFragment {

    @BindView(R.id.tv_tizhid_tizhivalue)
    TextView tvTizhidTizhivalue;
    @BindView(R.id.tv_tizhid_time)
    TextView tvTizhidTime;
    @BindView(R.id.iv_tizhid_level_01)
    ImageView ivTizhidLevel01;
    @BindView(R.id.iv_tizhid_level_02)
    ImageView ivTizhidLevel02;
    @BindView(R.id.iv_tizhid_level_03)
    ImageView ivTizhidLevel03;
    @BindView(R.id.iv_tizhid_level_04)
    ImageView ivTizhidLevel04;
    @BindView(R.id.tv_tizhid_advice_play)
    TextView tvTizhidAdvicePlay;
    @BindView(R.id.tv_tizhid_advice_detail)
    TextView tvTizhidAdviceDetail;
    @BindView(R.id.tv_tizhi_auto_measure)
    TextView tvTizhiAutoMeasure;
    @BindView(R.id.tv_tizhi_hand_measure)
    TextView tvTizhiHandMeasure;
    @BindView(R.id.ll_tizhi_detail_bottom)
    LinearLayout llTizhiDetailBottom;
    @BindView(R.id.tv_tizhid_more_data)
    TextView tvTizhidMoreData;

    /**
     * Preferences from MyApplication, assigned in onResume before anything reads them.
     */
    private SPUtils mSPUtils;
    /**
     * The stored "myuser" flag, read on each resume. When it is false, another user's data is
     * shown and the measure bar is hidden.
     */
    private boolean isMyUser;

    /**
     * These fields start as the arguments' "id" and "user_id". When the overview contains a
     * fat-rate entry, loadHealthData overwrites them before the detail request is sent.
     */
    private String data_id="";
    private String user_id="";
    private String addweight_hand="";

    /**
     * The fat-rate entry from the last overview response with status "0". If it is null, the chain
     * stops and the screen stays unfilled.
     */
    private HealthAllBean.DataBean.FatrateBean fatrate;

    /**
     * The detail payload read by setDetailData. It is assigned whatever the status is, but
     * setDetailData is called only when the status is "0".
     */
    private TizhiBean.DataBean dataBean;

    @Override
    public int setLayout() {
        return R.layout.fragment_tizhi_detail;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView(View v) {
        try {
            // Arguments are read here and again in onResume. Without a bundle, both ids keep their
            // initial empty strings.
            Bundle arguments = getArguments();
            if (arguments!=null){
                data_id = arguments.getString("id");
                user_id = arguments.getString("user_id");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These values are re-read on every resume. A changed flag or stored user therefore takes
        // effect, and the data is fetched again, each time the fragment becomes visible.
        mSPUtils = MyApplication.getSP();
        isMyUser = mSPUtils.getBoolean("myuser");
        //判断
        if (!isMyUser){
            //隐藏
            llTizhiDetailBottom.setVisibility(View.GONE);
            //获取传参
            Bundle arguments = getArguments();
            // Both branches load only when arguments exist. Without a bundle, nothing is requested
            // and the screen stays empty.
            if (arguments!=null){
                data_id = arguments.getString("id");
                user_id = arguments.getString("user_id");
                //获取缓存的phone
                String phone = mSPUtils.getString("fragmentphone");
                //获取列表数据
                loadHealthData(phone);
            }
        }else{
            //获取传参
            Bundle arguments = getArguments();
            if (arguments!=null){
                data_id = arguments.getString("id");
                user_id = arguments.getString("user_id");
                //获取user
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                // For the user's own data, the phone comes from the mobile field of the stored
                // user JSON. For another user, it is the "fragmentphone" string saved in
                // preferences.
                User.DataEntity dataEntity = JSON.parseObject(user, User.DataEntity.class);
                //获取列表数据
                loadHealthData(dataEntity.getMobile());
            }
        }
    }

    /**
     * The first request fetches all health data for the phone. On status "0" with a fat-rate
     * entry, it chains to getDetailData with that entry's ids. An empty body, another status or a
     * missing entry ends the chain silently, while a network error shows a toast.
     */
    private void loadHealthData(String phone) {
        GetRequest<String> healthBase = OkGo.<String>get("http://health-data.example/mobile/health?a=healthdata&token=YOUR_API_TOKEN&mobile="+phone+"");
        // Tagging the request with this fragment files it under the fragment in OkGo, so it can be
        // cancelled by tag.
        healthBase.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if(!StringUtils.isEmpty(body)){
                    HealthAllBean healthAllBean = JSON.parseObject(body, HealthAllBean.class);
                    HealthAllBean.DataBean databean = healthAllBean.getData();
                    if (StringUtils.equals(healthAllBean.getStatus(),"0")){
                        //体成分
                        fatrate = databean.getFatrate();
                        if (fatrate == null) {
                            return;
                        }
                        // Appending "" turns each id into a string for the query. For example, an
                        // id of 15 becomes "15".
                        data_id = fatrate.getId()+"";
                        user_id = fatrate.getUser_id()+"";
                        //获取单项数据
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
     * The second request asks healthbase for the single entry identified by id and user_id, with
     * item_type fixed at 4. Only a non-empty body with status "0" reaches setDetailData, and an
     * error shows the same toast as before.
     */
    private void getDetailData(String id, String user_id) {
        GetRequest<String> healthBase = OkGo.<String>get("http://health-data.example/mobile/health?" +
                "a=healthbase" +
                "&item_type=4" +
                "&id=" + id +
                "&user_id=" + user_id  );
        healthBase.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if(!StringUtils.isEmpty(body)){
                    TizhiBean tizhiBean = JSON.parseObject(body, TizhiBean.class);
                    dataBean = tizhiBean.getData();
                    if (StringUtils.equals(tizhiBean.getStatus(),"0")){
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
     * Fills the screen from dataBean: the time and fat value become text. Then at most one level
     * icon is shown, chosen by keyword matching on the advice text.
     */
    private void setDetailData() {
        if (dataBean!=null){
            tvTizhidTime.setText(dataBean.getCtime()+"");
            tvTizhidTizhivalue.setText(dataBean.getItem_data().getFat()+"");
            // Because of the concatenation, a null advice value becomes the text "null". That text
            // matches none of the keywords below, so no icon is shown.
            String tizhiType = dataBean.getAdvice_value()+"";
            // All four icons are hidden first, so a refresh never leaves an earlier level visible
            // next to the new one.
            ivTizhidLevel01.setVisibility(View.INVISIBLE);
            ivTizhidLevel02.setVisibility(View.INVISIBLE);
            ivTizhidLevel03.setVisibility(View.INVISIBLE);
            ivTizhidLevel04.setVisibility(View.INVISIBLE);
            if (!com.torvibex.healthymall.module.home.mine.health.HealthUtils.StringUtils.isEmpty(tizhiType)){
                // The order of checks matters. "偏高" also contains "高", so it must be tested before
                // the plain "高" case: "偏高" shows icon 3, not icon 4. Any text containing "低"
                // matches first and shows icon 1.
                if (tizhiType.contains("低")){
                    ivTizhidLevel01.setVisibility(View.VISIBLE);
                }else if (tizhiType.contains("标准")){
                    ivTizhidLevel02.setVisibility(View.VISIBLE);
                }else if (tizhiType.contains("偏高")){
                    ivTizhidLevel03.setVisibility(View.VISIBLE);
                }else if (tizhiType.contains("高")){
                    ivTizhidLevel04.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * One handler serves the listed ids and branches on the clicked view's id. Both the auto and
     * the hand measure buttons open BlueFatScaleActivity.
     */
    @OnClick({R.id.tv_tizhid_advice_play, R.id.tv_tizhi_auto_measure, R.id.tv_tizhi_hand_measure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tizhi_auto_measure:
                //自动测量
                ActivityUtils.startActivity(getActivity(), BlueFatScaleActivity.class);
                break;
            case R.id.tv_tizhi_hand_measure:
                //手动测量
                ActivityUtils.startActivity(getActivity(), BlueFatScaleActivity.class);
                break;
        }
    }
}
