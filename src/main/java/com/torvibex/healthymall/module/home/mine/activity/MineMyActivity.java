/*
 * Shows the signed-in user's profile. initView reads the user record stored as JSON in shared
 * preferences under a fixed key, parses it into User.DataEntity, and fills the name, sex, birthday
 * and height rows. It then shows the city selected elsewhere in the app. The view fields are
 * dereferenced in initTitle and initView, so they must be bound before those run.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.login.bean.User;

/**
 * 个人资料：显示登录保存的用户
 */
public class MineMyActivity extends BaseActivity {

    /**
     * No view field is assigned in this class; each must already point at a layout view before
     * initTitle or initView uses it.
     */
    TextView titleTvl;
    LinearLayout titleTvlL;
    TextView titleTvc;
    TextView titleTvr;
    ImageView mineMyPhoneImage;
    RelativeLayout mineMyPhone;
    TextView mineMyNameText;
    RelativeLayout mineMyName;
    TextView mineMySexText;
    RelativeLayout mineMySex;
    TextView mineMyRegionText;
    TextView mineMyBirthdayText;
    RelativeLayout mineMyBirthday;
    TextView mineMyHeightText;
    RelativeLayout mineMyHeight;
    TextView mineMyWeightText;
    RelativeLayout mineMyWeight;
    RelativeLayout mineMyRegion;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_my;
    }

    @Override
    public void initTitle() {
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        titleTvc.setText(R.string.nmine_my);
    }

    @Override
    public void initView() {
        String user = MyApplication.getSP().getString("com.torvibex.healthymall.user");
        // An empty or absent record skips the profile rows and leaves their layout defaults;
        // SettingActivity's logout writes an empty string, for example. The region row is filled
        // in either case.
        if (!StringUtils.isEmpty(user)) {
            User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
            mineMyNameText.setText(userData.getNickname());
            mineMySexText.setText(userData.getSex());
            mineMyBirthdayText.setText(userData.getBirthday());
            // Height is stored without a unit, so a stored 175 is shown as "175cm".
            mineMyHeightText.setText(userData.getHeight() + "cm");
        }
        mineMyRegionText.setText(MyApplication.getContext().getSelectCity());
    }

    @Override
    public void initEvent() {
    }

    /**
     * Only the back area (title_tvl_l) is handled; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
        }
    }
}
