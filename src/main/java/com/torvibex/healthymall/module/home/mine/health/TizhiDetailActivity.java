/*
 * Shows a tabbed screen of three fragments: a chart, a detail view and a history list, all handed
 * the same record id and user id. The ids come from the launching Intent in initTitle. initView
 * uses them to create the fragments and wire the tabs to the pager. onResume rebuilds the centre
 * title from shared preferences on each return to the screen. Tapping titleTvlL closes the
 * activity, and the pager starts on its middle page.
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
import com.torvibex.healthymall.module.home.mine.health.fragment.TiZhiChartFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.TiZhiHistoryFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.TizhiDetailFragment;
import com.torvibex.healthymall.module.login.bean.User;

import java.util.ArrayList;
import java.util.List;

public class TizhiDetailActivity extends BaseActivity {


    /**
     * These fields are package-private so that TizhiDetailActivity_ViewBinding can assign them
     * without reflection.
     */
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

    /**
     * Position i in titleList is the tab text for position i in fragmentList, so additions to one
     * list must be mirrored in the other.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PageAdapter mPagerAdapter;
    /**
     * Default of empty string protects the fragments from a null id when there are no extras. A
     * Bundle without "id" still makes getString hand back null.
     */
    private String data_id = "";

    private TiZhiChartFragment mTiZhiChartFragment;
    private TizhiDetailFragment mTizhiDetailFragment;
    private TiZhiHistoryFragment mTiZhiHistoryFragment;

    private SPUtils mSPUtils;
    private boolean isMyUser;
    private String user_id = "";
    /**
     * isCurrentUser is never reassigned here, so "is_current_user" always reaches the fragments as
     * false.
     */
    private boolean isCurrentUser = false;


    @Override
    public int setLayout() {
        return R.layout.activity_health_viewpager;
    }

    @Override
    public void initTitle() {
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        try {
            // If the Intent has no extras, getExtras() is null and this line throws. The catch
            // prints the trace, and data_id and user_id stay empty.
            data_id = getIntent().getExtras().getString("id");
            user_id = getIntent().getExtras().getString("user_id");

        } catch (Exception e) {
        e.printStackTrace();

    }
    }

    @Override
    public void initView() {
        // initTab copies data_id and user_id into the fragment arguments, so it depends on
        // initTitle having filled them first.
        initTab();
    }

    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TizhiDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is worked out here, not in initTitle, so it is refreshed each time the
        // activity resumes.
        mSPUtils = MyApplication.getSP();
        isMyUser = mSPUtils.getBoolean("myuser");
        // A false "myuser" flag selects the nickname saved under "fragmentnickname"; a true flag
        // selects the nickname from the stored login user.
        if (!isMyUser) {
            String fragmalyName = mSPUtils.getString("fragmentnickname");
            titleTvc.setText(fragmalyName + "的体脂");
        } else {
            try {
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                // parseObject throws on bad JSON and returns null for an empty string. Either way,
                // the empty catch absorbs the failure and the previous title stays on screen.
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                titleTvc.setText(userData.getNickname() + "的体脂");
            } catch (Exception e) {
            }
        }
    }

    private void initTab() {
        mTiZhiChartFragment = new TiZhiChartFragment();
        mTizhiDetailFragment = new TizhiDetailFragment();
        mTiZhiHistoryFragment = new TiZhiHistoryFragment();
        // A single Bundle is set as the arguments of all three fragments, so their id, user_id and
        // is_current_user always match.
        Bundle bundle = new Bundle();
        bundle.putString("id", data_id);
        bundle.putString("user_id", user_id);
        bundle.putBoolean("is_current_user", isCurrentUser);
        mTiZhiChartFragment.setArguments(bundle);
        mTizhiDetailFragment.setArguments(bundle);
        mTiZhiHistoryFragment.setArguments(bundle);


        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();

        fragmentList.add(mTiZhiChartFragment);
        fragmentList.add( mTizhiDetailFragment);
        fragmentList.add(mTiZhiHistoryFragment);

        titleList.add("曲线");
        titleList.add("体脂详情");
        titleList.add("历史数据");

        // MODE_FIXED gives the three tabs equal shares of the width rather than a scrolling strip.
        baseTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 添加选项卡
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(0)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(1)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(2)));

        // 给ViewPager设置适配器
        mPagerAdapter = new PageAdapter(getSupportFragmentManager(),fragmentList,titleList);
        // Three pages mean at most two off-screen neighbours. A limit of 3 keeps all of them, so
        // every fragment stays alive while the user swipes.
        baseViewPager.setOffscreenPageLimit(3);
        baseViewPager.setAdapter(mPagerAdapter);
        // 将TabLayout和ViewPager进行关联，让两者联动起来
        baseTabLayout.setupWithViewPager(baseViewPager);
        // Position 1 is mTizhiDetailFragment, making the detail page the first one shown.
        baseViewPager.setCurrentItem(1);

    }
}
