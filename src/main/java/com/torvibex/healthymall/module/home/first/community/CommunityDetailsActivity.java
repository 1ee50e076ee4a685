/*
 * Shows a goods detail screen as two tabbed pages, a goods page and a description page, built in
 * initView. Both fragments receive the launching Intent's extras Bundle as their arguments, so
 * every value they read must be put into that Intent.
 */
package com.torvibex.healthymall.module.home.first.community;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.community.fragment.CommunityDesFragment;
import com.torvibex.healthymall.module.home.first.community.fragment.CommunityGoodsFragment;
import com.torvibex.healthymall.module.home.shop.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区便利商品详情：“商品”与“详情”两页，各页从参数中读商品 id（extra "id"）。
 */
public class CommunityDetailsActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_community_details;
    }

    @Override
    public void initTitle() {
        initToolBar((Toolbar) findViewById(R.id.toolbar));
        // Sets the back icon as the view's background rather than as a compound drawable.
        findViewById(R.id.title_tvl).setBackground(getResources().getDrawable(R.drawable.icon_new_black));
        ((TextView) findViewById(R.id.title_tvc)).setText("商品详情");
        // The click area is title_tvl_l, a view separate from title_tvl, which shows the icon.
        // Tapping it finishes this activity.
        findViewById(R.id.title_tvl_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        List<Fragment> fragments = new ArrayList<>();
        CommunityGoodsFragment goods = new CommunityGoodsFragment();
        // Both fragments are given the same Bundle instance. If the Intent had no extras, both get
        // null arguments.
        goods.setArguments(extras);
        fragments.add(goods);
        CommunityDesFragment des = new CommunityDesFragment();
        des.setArguments(extras);
        fragments.add(des);
        List<String> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("详情");
        ViewPager pager = (ViewPager) findViewById(R.id.comyDetails_viewPager);
        // Fragments and titles are passed as two parallel lists, so keep them in the same order
        // and of the same length.
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.comyDetails_tab)).setupWithViewPager(pager);
    }

    /**
     * Left empty because every handler is set in initTitle.
     */
    @Override
    public void initEvent() {
    }
}
