/*
 * Shows one activity's details as two tabs, each a fragment that receives the same launch bundle
 * containing the activity id. The submit button opens login when no user is stored in preferences,
 * and otherwise opens ActDialog for this id. After onStart, a posted task uses reflection to reach
 * TabLayout's private tab strip and gives every tab equal width and fixed side margins.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.fragment.ActDelFragment;
import com.torvibex.healthymall.module.home.first.fragment.ActSetFragment;
import com.torvibex.healthymall.module.home.first.view.ActDialog;
import com.torvibex.healthymall.module.home.shop.adapter.PagerAdapter;
import com.torvibex.healthymall.module.login.LoginActivity;
import com.torvibex.healthymall.utils.ActivityUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @Class name: ActDetailsActivity
 * @Description: 活动详情界面
 */
public class ActDetailsActivity extends BaseActivity {

    @BindView(R.id.act_textTitlel)
    TextView mTextTitlel;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.act_tab)
    TabLayout mTabLayout;
    @BindView(R.id.act_viewPager)
    ViewPager mViewPger;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    private Bundle mBundle;

    private ActSetFragment mActSetFragment;
    private ActDelFragment mActDelFragment;

    private List<String> titleList;
    private List<Fragment> fragmentList;

    private PagerAdapter mPagerAdapter;

    private SPUtils mSPUtils;

    /**
     * Taken from the launch extras and passed to ActDialog when the user submits.
     */
    private String id;

    @Override
    public int setLayout() {
        return R.layout.activity_act_details;
    }

    @Override
    public void initTitle() {
        initToolBar(mToolbar);
        mTextTitlel.setBackground(titleLeft);
        mBundle = getIntent().getExtras();
        id = mBundle.getString("id");
    }

    @Override
    public void initView() {
        mSPUtils = MyApplication.getSP();
        mActSetFragment = new ActSetFragment();
        // Both fragments share the same Bundle object, which carries the id and any other extras
        // from the launching intent.
        mActSetFragment.setArguments(mBundle);
        mActDelFragment = new ActDelFragment();
        mActDelFragment.setArguments(mBundle);
        fragmentList = new ArrayList<>();

        titleList = new ArrayList<>();
        titleList.add("活动");
        titleList.add("详情");

        fragmentList.add(mActSetFragment);
        fragmentList.add(mActDelFragment);

        // Tabs added here are replaced when setupWithViewPager in initEvent rebuilds the tab list
        // from the pager adapter.
        mTabLayout.addTab(mTabLayout.newTab().setText(titleList.get(0)));//添加tab选项
        mTabLayout.addTab(mTabLayout.newTab().setText(titleList.get(1)));
    }

    @Override
    public void initEvent() {
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPger.setAdapter(mPagerAdapter);
        mViewPger.setOffscreenPageLimit(0);//缓存一个页
        //给ViewPager设置适配器
        mViewPger.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPger);//将TabLayout和ViewPager关联起来。
    }

    @OnClick({R.id.act_titlell, R.id.act_btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_btnSubmit:
                // If the preferences were never obtained, the tap does nothing.
                if (mSPUtils != null) {
                    // An empty or missing user value opens LoginActivity. Nothing here reopens the
                    // dialog after login, so the user has to tap submit again.
                    String user = mSPUtils.getString("com.torvibex.healthymall.user");
                    if (StringUtils.isEmpty(user)) {
                        ActivityUtils.startActivity(this, LoginActivity.class);
                    } else {
                        showMyDialog();
                    }
                }
                break;
            case R.id.act_titlell:
                finish();
                break;
        }
    }

    private void showMyDialog() {
        ActDialog dialog = new ActDialog(this, id);
        dialog.show();
    }

    /**
     * Activity执行完onStart后运行
     */
    @Override
    public void onStart() {
        super.onStart();
        // Posting to the tab layout's queue delays the change until the current main-thread work,
        // including building the tabs, has finished.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 10, 10);
            }
        });
    }

    /**
     * 通过反射获取mTabStrip 设置左右间距
     *
     * @param tabs
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // getClass returns the runtime class, so getDeclaredField finds mTabStrip only when that
        // exact class declares it. Otherwise the method logs the error and returns without
        // changing anything.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels using the system display metrics. For example, 10 dip at density
        // 2.0 gives 20 px, and the cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clears the tab's own padding so that only the margins set below control the spacing.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly, so two tabs each take half. The
            // margins then inset each tab by left and right pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
