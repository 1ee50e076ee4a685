/*
 * Builds a three-page tabbed screen with a chart fragment, a detail fragment and a history
 * fragment, and gives all three the same record id and user id. initTitle takes those ids from the
 * launching Intent. initView builds the fragments, tabs and pager from them. onResume rewrites the
 * centre title from shared preferences every time the screen comes back. A click on titleTvlL
 * finishes the activity, and the pager opens on the middle page.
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
import com.torvibex.healthymall.module.home.mine.health.fragment.TiWenChartFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.TiWenHistoryFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.TiwenDetailFragment;
import com.torvibex.healthymall.module.login.bean.User;

import java.util.ArrayList;
import java.util.List;

public class TiwenDetailActivity extends BaseActivity {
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
     * fragmentList and titleList are index-aligned: titleList entry i labels fragment i, so both
     * lists must be filled in the same order.
     */
    private List<Fragment> fragmentList;
    private PageAdapter mPagerAdapter;
    private List<String> titleList;

    private TiWenChartFragment mTiWenChartFragment;
    private TiwenDetailFragment mTiwenDetailFragment;
    private TiWenHistoryFragment mTiWenHistoryFragment;
    /**
     * data_id and user_id start as empty strings, so the fragments still get non-null values when
     * the Intent has no extras. An extras Bundle that lacks the key still makes getString return
     * null.
     */
    private String data_id = "";

    private SPUtils mSPUtils;
    private boolean isMyUser;
    private String user_id = "";
    /**
     * Nothing in this class changes isCurrentUser, so every fragment receives false under
     * "is_current_user".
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
            // getExtras() returns null when the Intent carries no extras. The NullPointerException
            // that follows is caught below, and both ids keep their defaults.
            data_id = getIntent().getExtras().getString("id");
            user_id = getIntent().getExtras().getString("user_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        // initTab reads data_id and user_id, so the ids reach the fragments only if initTitle has
        // already run.
        initTab();
    }


    @Override
    public void initEvent() {
        titleTvlL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TiwenDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preferences are read on each resume rather than once, so the title is recomputed
        // whenever the activity returns to the foreground.
        mSPUtils = MyApplication.getSP();
        isMyUser = mSPUtils.getBoolean("myuser");
        // When "myuser" is false, the nickname stored under "fragmentnickname" is used; otherwise
        // the nickname comes from the serialized login user.
        if (!isMyUser) {
            String fragmalyName = mSPUtils.getString("fragmentnickname");
            titleTvc.setText(fragmalyName + "的体温");
        } else {
            try {
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                // A missing or malformed stored string makes parsing throw or return null, and
                // then getNickname fails. The empty catch swallows either case and leaves the
                // title text as it was.
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                titleTvc.setText(userData.getNickname() + "的体温");
            } catch (Exception e) {
            }
        }
    }

    private void initTab() {
        mTiWenChartFragment = new TiWenChartFragment();
        mTiwenDetailFragment = new TiwenDetailFragment();
        mTiWenHistoryFragment = new TiWenHistoryFragment();
        // One Bundle instance is shared by all three fragments, so they see identical id, user_id
        // and is_current_user values.
        Bundle bundle = new Bundle();
        bundle.putString("id", data_id);
        bundle.putString("user_id", user_id);
        bundle.putBoolean("is_current_user", isCurrentUser);
        mTiWenChartFragment.setArguments(bundle);
        mTiwenDetailFragment.setArguments(bundle);
        mTiWenHistoryFragment.setArguments(bundle);

        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();

        fragmentList.add(mTiWenChartFragment);
        fragmentList.add(mTiwenDetailFragment);
        fragmentList.add(mTiWenHistoryFragment);

        titleList.add("曲线");
        titleList.add("体温详情");
        titleList.add("历史数据");

        // MODE_FIXED lays the three tabs across the full width instead of letting them scroll.
        baseTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 添加选项卡
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(0)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(1)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(2)));

        // 给ViewPager设置适配器
        mPagerAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // With three pages, any page has at most two other pages. A limit of 3 covers both, so no
        // fragment is torn down while swiping.
        baseViewPager.setOffscreenPageLimit(3);
        baseViewPager.setAdapter(mPagerAdapter);
        // 将TabLayout和ViewPager进行关联，让两者联动起来
        baseTabLayout.setupWithViewPager(baseViewPager);
        // Index 1 is mTiwenDetailFragment, so the detail page is shown first instead of the chart.
        baseViewPager.setCurrentItem(1);

    }

}
