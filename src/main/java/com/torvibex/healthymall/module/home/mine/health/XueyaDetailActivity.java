/*
 * Shows a blood-pressure screen with three tabbed fragment pages, a curve, a details page and a
 * history, under a title bar. initTitle reads the record id and user id from the launching intent,
 * and initTab, reached through initView, copies them into each fragment's arguments, so initTitle
 * must run before initView or the fragments receive empty ids. onResume sets the title text from
 * shared preferences each time the screen returns to the foreground, and tapping the left title
 * area finishes the activity.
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
import com.torvibex.healthymall.module.home.mine.health.fragment.XueYaChartFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.XueYaDetailFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.XueYaHistoryFragment;
import com.torvibex.healthymall.module.login.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压 界面，有曲线图，详情，历史页面
 */

public class XueyaDetailActivity extends BaseActivity {
    @BindView(R.id.title_tvl)
    TextView titleTvl;
    @BindView(R.id.title_tvc)
    TextView titleTvc;
    @BindView(R.id.title_tvr)
    TextView titleTvr;
    @BindView(R.id.base_tabLayout)
    TabLayout baseTabLayout;
    @BindView(R.id.base_viewPager)
    ViewPager baseViewPager;
    String title = "血压";
    @BindView(R.id.title_tvl_l)
    LinearLayout titleTvlL;
    /**
     * Both keep their empty-string defaults when the intent carries no extras.
     */
    private String data_id = "";
    private String user_id = "";
    private SPUtils mSPUtils;
    /**
     * Reloaded from the myuser preference on every onResume; true makes the title use the stored
     * user's own nickname.
     */
    private boolean isMyUser;
    private boolean isCurrentUser = false;

    @Override
    public int setLayout() {
        return R.layout.activity_health_viewpager;
    }

    @Override
    public void initTitle() {
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);

        try {
            // If getExtras returns null the call throws, the catch prints the trace and both ids
            // stay empty; a Bundle lacking a key sets that id to null instead.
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
        // Tapping the left title area closes this screen.
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XueyaDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preferences are read here rather than once at creation, so changes made on other screens
        // appear when this one resumes.
        mSPUtils = MyApplication.getSP();
        isMyUser = mSPUtils.getBoolean("myuser");
        if (!isMyUser) {
            String fragmalyName = mSPUtils.getString("fragmentnickname");
            titleTvc.setText(fragmalyName + "的血压");
        } else {
            try {
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                // If the stored text fails to parse, or parses to null so that getNickname throws,
                // the exception is swallowed and the title keeps its earlier text.
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                titleTvc.setText(userData.getNickname() + "的血压");
            } catch (Exception e) {

            }
        }
    }

    /**
     * 初始化tab与viewpager 所用的页面与数据
     */
    private XueYaHistoryFragment mXueYaHistoryFragment;
    private XueYaDetailFragment mXueYaDetailFragment;
    private XueYaChartFragment mXueYaChartFragment;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private PageAdapter mPagerAdapter;

    private void initTab() {
        mXueYaChartFragment = new XueYaChartFragment();//曲线图
        mXueYaDetailFragment = new XueYaDetailFragment();//血压详情
        mXueYaHistoryFragment = new XueYaHistoryFragment();//血压历史

        //fragment
        fragmentList = new ArrayList<>();
        //tab 标题数据
        titleList = new ArrayList<>();

        // One Bundle instance is handed to all three fragments, carrying id, user_id and
        // is_current_user.
        Bundle bundle = new Bundle();
        bundle.putString("id", data_id);
        bundle.putString("user_id", user_id);
        bundle.putBoolean("is_current_user", isCurrentUser);
        mXueYaChartFragment.setArguments(bundle);
        mXueYaDetailFragment.setArguments(bundle);
        mXueYaHistoryFragment.setArguments(bundle);


        // Order matters: fragmentList index i is labelled by titleList index i, so page 0 is the
        // curve, page 1 the details and page 2 the history.
        fragmentList.add(mXueYaChartFragment);
        fragmentList.add(mXueYaDetailFragment);
        fragmentList.add(mXueYaHistoryFragment);

        titleList.add("曲线");
        titleList.add("血压详情");
        titleList.add("历史数据");

        // Fixed mode spreads the three tabs evenly across the width instead of letting them
        // scroll.
        baseTabLayout.setTabMode(TabLayout.MODE_FIXED);
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(0)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(1)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(2)));

        //ViewPager
        mPagerAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);

        //设置 viewpager 缓存 页面数目
        baseViewPager.setOffscreenPageLimit(3);//提前设置多少页加载，下次到达页面就能快速显示
        // The adapter serves fragmentList through the support fragment manager; once it is set,
        // the tab layout is linked to the pager and page 1, the details page, is shown first.
        baseViewPager.setAdapter(mPagerAdapter);

        //tablayout viewpager 联动
        baseTabLayout.setupWithViewPager(baseViewPager);
        //默认显示血压详情页
        baseViewPager.setCurrentItem(1);

    }


}
