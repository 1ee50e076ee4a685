/*
 * Shows one blood-glucose record across three tabs: curve, detail and history. initTitle copies
 * the "id" and "user_id" extras into fields, and initTab then passes them to all three fragments
 * in one shared Bundle. Those fields must be filled before initView runs, or the fragments get the
 * empty defaults. onResume sets the title from shared preferences, using either another member's
 * nickname or the logged-in user's nickname.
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
import com.torvibex.healthymall.module.home.mine.health.fragment.XueTangChartFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.XueTangDetailFragment;
import com.torvibex.healthymall.module.home.mine.health.fragment.XueTangHistoryFragment;
import com.torvibex.healthymall.module.home.mine.health.healthBean.HealthAllBean;
import com.torvibex.healthymall.module.home.mine.health.healthBean.XueTangBean;
import com.torvibex.healthymall.module.login.bean.User;
import com.torvibex.healthymall.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class XuetangDetailActivity extends BaseActivity {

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
    private XueTangChartFragment mXueTangChartFragment;
    private XueTangDetailFragment mXueTangDetailFragment;
    private XueTangHistoryFragment mXueTangHistoryFragment;
    private boolean isMyUser;
    private XueTangBean.DataBean dataBean;
    private SPUtils mSPUtils;
    /**
     * Stays "" when the intent has no "id" extra.
     */
    private String data_id = "";
    private String user_id = "";
    private HealthAllBean.DataBean.BloodglucoseBean bloodglucoseBean;


    @Override
    public int setLayout() {
        return R.layout.activity_health_viewpager;
    }

    @Override
    public void initTitle() {
        titleTvl.setBackgroundResource(R.drawable.icon_new_black);
        // If the intent has no extras, getExtras() returns null. The resulting exception is
        // caught, so both ids keep their "" defaults.
        try {
            data_id = getIntent().getExtras().getString("id");
            user_id = getIntent().getExtras().getString("user_id");
        }catch (Exception e){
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
    // 初始化Tab栏
    private void initTab() {
        mXueTangChartFragment = new XueTangChartFragment();
        mXueTangDetailFragment = new XueTangDetailFragment();
        mXueTangHistoryFragment = new XueTangHistoryFragment();

        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // The three fragments receive the same Bundle, so all of them see the same id and user_id.
        Bundle bundle = new Bundle();
        bundle.putString("id",data_id);
        bundle.putString("user_id",user_id);
        mXueTangChartFragment.setArguments(bundle);
        mXueTangDetailFragment.setArguments(bundle);
        mXueTangHistoryFragment.setArguments(bundle);
        fragmentList.add(mXueTangChartFragment);
        fragmentList.add(mXueTangDetailFragment);
        fragmentList.add(mXueTangHistoryFragment);
        titleList.add("曲线");
        titleList.add("血糖详情");
        titleList.add("历史数据");
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the three addTab
        // calls are replaced once the pager is attached.
        baseTabLayout.setTabMode(TabLayout.MODE_FIXED);
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(0)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(1)));
        baseTabLayout.addTab(baseTabLayout.newTab().setText(titleList.get(2)));
        mPagerAdapter = new PageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // A limit of 3 is more than the two off-screen pages that exist, so every fragment stays
        // alive and switching tabs never recreates one.
        baseViewPager.setOffscreenPageLimit(3);
        baseViewPager.setAdapter(mPagerAdapter);
        baseTabLayout.setupWithViewPager(baseViewPager);
        // Opens on index 1, the detail tab, instead of the first tab.
        baseViewPager.setCurrentItem(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSPUtils = MyApplication.getSP();
        isMyUser = mSPUtils.getBoolean("myuser");
        if(!isMyUser){
            // If the "myuser" flag is false, the title uses the stored "fragmentnickname".
            String fragmalyName =  mSPUtils.getString("fragmentnickname");
            titleTvc.setText(fragmalyName+"的血糖");
        }else{
            // A parse failure is swallowed, and the title keeps its previous text.
            try{
                String user = mSPUtils.getString("com.torvibex.healthymall.user");
                User.DataEntity userData = JSON.parseObject(user, User.DataEntity.class);
                LogUtils.logGGQ("user"+user.toString());
                titleTvc.setText(userData.getNickname()+"的血糖");
            }catch(Exception e){

            }


        }
    }
}
