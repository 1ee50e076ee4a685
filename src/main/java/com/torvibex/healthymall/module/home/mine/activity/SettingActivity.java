/*
 * Settings screen. initEvent makes this activity the click listener for the back area, the
 * change-password row and the logout button, and onClick routes each click by view id. Logout
 * signs the user out locally by overwriting the saved user JSON with an empty string, which
 * MineMyActivity treats as no user, and then closes the screen. Other rows in the layout get no
 * listener here.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.utils.ActivityUtils;
import com.torvibex.healthymall.widget.StateButton;

/**
 * 设置：退出登录清除本地保存的用户
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View fields that are bound outside this class; initTitle and initEvent dereference them, so
     * they must be set before either runs.
     */
    Toolbar toolbar;
    RelativeLayout settingMessage;
    LinearLayout titleTvlL;
    ImageView settingImage;
    TextView settingCacheText;
    RelativeLayout settingCache;
    RelativeLayout settingProblem;
    RelativeLayout settingUpdate;
    RelativeLayout settingUpdatepassword;
    StateButton settingExitLogin;
    TextView titleTvl;
    TextView titleTvc;
    TextView titleTvr;
    ImageView mImagePoint;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void initTitle() {
        initToolBar(toolbar);
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        titleTvc.setText(R.string.nmine_setting);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(this);
        settingExitLogin.setOnClickListener(this);
        // Only these three views get a listener, so onClick receives clicks from these ids alone.
        settingUpdatepassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_tvl_l:
                finish();
                break;
            case R.id.setting_updatepassword:
                ActivityUtils.startActivity(this, UpdatePasswordActivity.class);
                break;
            case R.id.setting_exit_login:
                // Writes an empty string instead of removing the key. Readers such as
                // MineMyActivity test with StringUtils.isEmpty, so an empty value and an absent
                // value both mean logged out.
                MyApplication.getSP().put("com.torvibex.healthymall.user", "");
                finish();
                break;
        }
    }
}
