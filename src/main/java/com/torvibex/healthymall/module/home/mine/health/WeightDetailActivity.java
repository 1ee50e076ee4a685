/*
 * Shows one person's weight data as three swipeable tabs, a chart, a detail view and a history
 * list, and opens on the detail tab. initTitle reads the record id and user id from the launching
 * Intent, and initTab hands both to every fragment through a shared Bundle. onResume sets the
 * title from shared preferences each time the screen returns. Because initTab reads data_id and
 * user_id, initTitle must have run before initView for the fragments to receive them.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.health.adapter.PageAdapter;
import com.torvibex.healthymall.module.home.mine.health.fragment.WeightChartFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.WeightDetailFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.WeightHistoryFragment;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WeightDetailActivity extends BaseActivity {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;

    @BindView(R.id.base_tabLayout)
    TabLayout baseTabLayout;
    @BindView(R.id.base_viewPager)
    ViewPager baseViewPager;
    private PageAdapter mPagerAdapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private WeightChartFragment mWeightChartFragment;
    private WeightDetailFragment mWeightDetailFragment;
    private WeightHistoryFragment mWeightHistoryFragment;
    /**
     * Both start as empty strings and stay empty if the Intent has no extras, because that
     * exception is caught. They become null if extras exist but lack the key.
     */
    private String data_id="";
    private String user_id="";

    @Override
    public int setLayout() {
        return R.layout.activity_health_viewpager;
    }

    @Override
    public void initTitle() {
            // The back icon is set on the left title text, while clicks are taken by its enclosing
            // layout in initEvent.
            titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        try {
            data_id = getIntent().getExtras().getString("id");
            user_id = getIntent().getExtras().getString("user_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        initTab();
    }
    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Runs on every resume, so the title follows whichever profile the stored flag names at that
     * moment; for example, a nickname Ann gives the title Ann的体重.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSPUtils = MyApplication.getSP();
        // A missing flag reads as false, which takes the fragmentnickname branch.
        isMyUser=mSPUtils.getBoolean("myuser");
        if (!isMyUser) {
            String fragmalyName = mSPUtils.getString("fragmentnickname");
            titleTvc.setText(fragmalyName+"的体重");
        }else {
            // Any failure here, such as no stored user JSON making user.toString() throw, is
            // swallowed, and the title keeps its earlier text.
            try {
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                LogUtils.logGGQ("user"+user.toString());
                titleTvc.setText(userData.getNickname()+"的体重");
            } catch (Exception e){

            }

        }
    }
    private void initTab() {
        mWeightHistoryFragment = new WeightHistoryFragment();
        mWeightChartFragment = new WeightChartFragment();
        mWeightDetailFragment = new WeightDetailFragment();
        // One Bundle instance becomes the arguments of all three fragments, so each reads the same
        // id and user_id keys.
        Bundle bundle = new Bundle();
        bundle.putString("id",data_id);
        bundle.putString("user_id",user_id);
        mWeightHistoryFragment.setArguments(bundle);
        mWeightChartFragment.setArguments(bundle);
        mWeightDetailFragment.setArguments(bundle);
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Fragment order must match titleList order: index 0 is the chart, 1 the detail view and 2
        // the history list.
        fragmentList.add(mWeightChartFragment);
        fragmentList.add(mWeightDetailFragment);
        fragmentList.add(mWeightHistoryFragment);

        titleList.add("曲线");
        titleList.add("体重详情");
        titleList.add("历史数据");

        baseTabLayout.setTabMode(TabLayout.MODE_FIXED);
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(0)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(1)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(2)));
        mPagerAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // A limit of 3 with only three pages keeps every fragment attached, so switching tabs does
        // not destroy their views.
        baseViewPager.setOffscreenPageLimit(3);
        baseViewPager.setAdapter(mPagerAdapter);

        // setupWithViewPager removes the tabs added above and rebuilds them from the adapter's
        // page titles, so the labels shown come through PageAdapter.
        baseTabLayout.setupWithViewPager(baseViewPager);
        // Page 1 is the detail fragment, so the screen opens on the middle tab.
        baseViewPager.setCurrentItem(1);
    }
    /**
     * Set in onResume before use; isMyUser chooses whether the title comes from the stored user
     * JSON or from the fragmentnickname entry.
     */
    private SPUtils mSPUtils;
    private boolean isMyUser;
}
