/*
 * Shows a titled screen whose five fragment pages are bound to a tab strip through the shared
 * PagerAdapter. The overrides supply the layout, title, views and back button; initView builds the
 * pages and picks the start tab from the launching intent, and setCurrentItem lets the fragments
 * move the pager to the last tab afterwards.
 */
package com.torvibex.healthymall.module.home.mine.group;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.shop.adapter.PagerAdapter;
import com.torvibex.healthymall.module.home.mine.group.fragment.AllMineGroupFragment;
import com.torvibex.healthymall.module.home.mine.group.fragment.NoAppraiseMineGroupFragment;
import com.torvibex.healthymall.module.home.mine.group.fragment.NoCommodityMineGroupFragment;
import com.torvibex.healthymall.module.home.mine.group.fragment.NoPayMineGroupFragment;
import com.torvibex.healthymall.module.home.mine.group.fragment.NoPinMineGroupFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的拼团：全部 / 待支付 / 拼团中 / 待收货 / 待评价 五个页签，结构同商城订单 IndentMyActivity。
 * int 附加值 "id" 为 3 时打开待评价页；确认收货后片段调用 setCurrentItem() 跳到待评价页。
 */
public class MineGroupShopActivity extends BaseActivity {

    /**
     * Index of the last page in the fragments list; it must stay in step with the order of the
     * fragments.add calls, so inserting a page before it means changing this number.
     */
    private static final int APPRAISE = 4;
    /**
     * Set only in initView; the null check in setCurrentItem covers a call made before that.
     */
    private ViewPager mViewPager;

    @Override
    public int setLayout() {
        return R.layout.activity_minegroup_shop;
    }

    @Override
    public void initTitle() {
        TextView titleTvc = (TextView) findViewById(R.id.title_tvc);
        titleTvc.setText("我的拼团");
        titleTvc.setTextColor(Color.BLACK);
        findViewById(R.id.title_tvl).setBackgroundResource(R.drawable.icon_new_black);
    }

    @Override
    public void initView() {
        mViewPager = (ViewPager) findViewById(R.id.minegroup_viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.minegroup_tablayout);
        // Titles and fragments are paired by position, so both lists need the same length and
        // order.
        List<String> titles = Arrays.asList("全部", "待支付", "拼团中", "待收货", "待评价");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllMineGroupFragment());
        fragments.add(new NoPayMineGroupFragment());
        fragments.add(new NoPinMineGroupFragment());
        fragments.add(new NoCommodityMineGroupFragment());
        fragments.add(new NoAppraiseMineGroupFragment());
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(mViewPager);
        // A missing extra reads as the default 0 and opens page 0; the passed value 3 maps to
        // index 4, not index 3.
        mViewPager.setCurrentItem(getIntent().getIntExtra("id", 0) == 3 ? APPRAISE : 0);
    }

    @Override
    public void initEvent() {
        // The back button only finishes the activity, returning to whichever screen started it.
        findViewById(R.id.title_tvl_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 跳到待评价页。
     */
    public void setCurrentItem() {
        // Does nothing if initView has not yet set mViewPager.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(APPRAISE);
        }
    }
}
