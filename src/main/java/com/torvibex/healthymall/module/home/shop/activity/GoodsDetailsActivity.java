/*
 * Builds a three-page goods screen in which the goods, details and evaluation fragments share one
 * ViewPager and TabLayout. initView finds the tab bar and the pager, and initEvent then fills
 * them, so initEvent depends on initView having run first. Every fragment receives the same extras
 * Bundle that the activity was started with. setCurrentItem lets other code move the pager to the
 * third page.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.shop.adapter.PagerAdapter;
import com.torvibex.healthymall.module.home.shop.fragment.DetailsFragment;
import com.torvibex.healthymall.module.home.shop.fragment.EvaluateFragment;
import com.torvibex.healthymall.module.home.shop.fragment.GoodsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品详情：商品、详情、评价三页。各页拿到打开本页的 extras（goods_id，goods_type）作参数。
 */
public class GoodsDetailsActivity extends BaseActivity {

    /**
     * Both fields are assigned in initView and read by initEvent and setCurrentItem, which throw
     * if they run before initView.
     */
    private TabLayout mTab;
    private ViewPager mViewPager;

    @Override
    public int setLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initTitle() {
        initToolBar((Toolbar) findViewById(R.id.toolbar));
        // The left title view acts as a back button by closing the screen.
        findViewById(R.id.title_tvl_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTab = findViewById(R.id.goods_details_tab);
        mViewPager = findViewById(R.id.goods_details_viewPager);
    }

    @Override
    public void initEvent() {
        // getExtras returns null when the activity was started without extras, and each fragment
        // then gets null arguments.
        Bundle mBundle = getIntent().getExtras();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GoodsFragment());
        fragmentList.add(new DetailsFragment());
        fragmentList.add(new EvaluateFragment());
        for (Fragment fragment : fragmentList) {
            fragment.setArguments(mBundle);
        }
        // Titles are matched to fragments by index, so both lists must keep the same length and
        // order, with index 2 being the evaluation page.
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList("商品", "详情", "评价")));
        // A limit of 2 keeps both neighbours of the visible page alive, so with three pages none
        // is torn down while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mTab.setupWithViewPager(mViewPager);
    }

    /**
     * 切到评价页。
     */
    public void setCurrentItem() {
        // Index 2 is the third fragment added in initEvent, so reordering that list changes which
        // page this opens.
        mViewPager.setCurrentItem(2);
    }
}
