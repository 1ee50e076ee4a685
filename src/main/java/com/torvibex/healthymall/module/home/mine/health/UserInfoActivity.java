/*
 * Shows the logged-in user's profile. initView reads the user JSON stored under
 * "com.torvibex.healthymall.user" through SpUtil and parses it into ResultLoginInfo. It then
 * copies age, weight, height, phone, avatar and nickname into the bound views. Butter Knife routes
 * clicks on the header image and the listed rows to onClick, which branches on the view id.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.health.HealthUtils.SpUtil;
import com.torvibex.healthymall.module.home.mine.health.healthBean.ResultLoginInfo;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_userinfo_name)
    TextView tvUserinfoName;
    @BindView(R.id.iv_userinfo_header)
    ImageView ivUserinfoHeader;
    @BindView(R.id.tv_userinfo_binglijia)
    TextView tvUserinfoBinglijia;
    @BindView(R.id.rl_userinfo_tag)
    RelativeLayout rlUserinfoTag;
    @BindView(R.id.tv_userinfo_age)
    TextView tvUserinfoAge;
    @BindView(R.id.rl_userinfo_age)
    RelativeLayout rlUserinfoAge;
    @BindView(R.id.tv_userinfo_weight)
    TextView tvUserinfoWeight;
    @BindView(R.id.rl_userinfo_weight)
    RelativeLayout rlUserinfoWeight;
    @BindView(R.id.tv_userinfo_hight)
    TextView tvUserinfoHight;
    @BindView(R.id.rl_userinfo_hight)
    RelativeLayout rlUserinfoHight;
    @BindView(R.id.tv_userinfo_phone)
    TextView tvUserinfoPhone;
    @BindView(R.id.rl_userinfo_phone)
    RelativeLayout rlUserinfoPhone;
    @BindView(R.id.tv_userinfo_guanxi)
    TextView tvUserinfoGuanxi;
    @BindView(R.id.iv_userinfo_guanxi_)
    ImageView ivUserinfoGuanxi;
    @BindView(R.id.rl_userinfo_guanxi)
    RelativeLayout rlUserinfoGuanxi;

    @BindView(R.id.tv_userinfo_tagone)
    TextView tvUserinfoTagone;
    @BindView(R.id.tv_userinfo_tagtwo)
    TextView tvUserinfoTagtwo;
    @BindView(R.id.tv_userinfo_tagthree)
    TextView tvUserinfoTagthree;
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.tv_userinfo_tijianbaogao)
    TextView tvUserinfoTijianbaogao;
    /**
     * Stays null when the stored string is empty or cannot be parsed; initView checks for that
     * before calling any getter.
     */
    private ResultLoginInfo mUserdata;

    @Override
    public int setLayout() {
        return R.layout.activity_userinfor;
    }

    @Override
    public void initTitle() {
        titleTvc.setText("我的健康");
    }

    @Override
    public void initView() {
        // The "" default goes to JSON.parseObject, which returns null for an empty string. A
        // missing preference therefore leaves mUserdata null instead of throwing.
        String userdata = SpUtil.getString(getApplicationContext(), "com.torvibex.healthymall.user", "");
        try {
            mUserdata = JSON.parseObject(userdata, ResultLoginInfo.class);
        } catch (Exception e) {
        e.printStackTrace();

    }
        // When no user could be read, every view keeps the text it has in the layout.
        if (mUserdata != null) {
            // Appending "" turns the value into a CharSequence. If getAge returns a number,
            // passing it straight to setText would treat it as a string resource id. The kg and cm
            // suffixes are added to the stored numbers with no conversion.
            tvUserinfoAge.setText(mUserdata.getAge() + "");
            tvUserinfoWeight.setText(mUserdata.getWeight() + "kg");
            tvUserinfoHight.setText(mUserdata.getHeight() + "cm");
            tvUserinfoPhone.setText(mUserdata.getMobile());
            ImageLoader.getInstance().displayCircleImage(this, mUserdata.getAvatar(), ivUserinfoHeader);
            tvUserinfoName.setText(mUserdata.getNickname());

        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Butter Knife attaches a listener only to the seven ids listed here, so a view must be in
     * this list for its case below to be reached.
     */
    @OnClick({R.id.iv_userinfo_header, R.id.rl_userinfo_tag, R.id.rl_userinfo_age, R.id.rl_userinfo_weight, R.id.rl_userinfo_hight, R.id.rl_userinfo_phone, R.id.rl_userinfo_guanxi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_userinfo_header:
                break;
            case R.id.rl_userinfo_tag:
                break;
            case R.id.rl_userinfo_age:
                break;
            case R.id.rl_userinfo_weight:
                break;
            case R.id.rl_userinfo_hight:
                break;
            case R.id.rl_userinfo_phone:
                break;
            case R.id.rl_userinfo_guanxi:
                break;
        }
    }
}
