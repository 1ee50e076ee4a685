/*
 * Shows one group-buy product as three swipeable pages (goods, details, reviews) under a
 * TabLayout, each page getting the same intent extras bundle. initTitle sets up the toolbar and
 * reads the extras into mBundle. initView then builds the three fragments from that bundle along
 * with their tab titles. initEvent puts a PagerAdapter over fragmentList and titleList and links
 * the tabs to the ViewPager. In onStart a posted task reaches into TabLayout's private tab strip
 * by reflection to give each tab equal width and fixed side margins.
 */
package com.torvibex.healthymall.module.home.first.group;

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

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.first.group.fragment.GroupDetailShopFragment;
import com.torvibex.healthymall.module.home.shop.adapter.PagerAdapter;
import com.torvibex.healthymall.module.home.shop.fragment.DetailsFragment;
import com.torvibex.healthymall.module.home.shop.fragment.EvaluateFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GroupBookDatilActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gdt_textTitlel)
    TextView gdtTextTitlel;
    @BindView(R.id.gdt_titlell)
    LinearLayout gdtTitlell;
    @BindView(R.id.gdt_tab)
    TabLayout gdtTab;
    @BindView(R.id.group_detail_viewPager)
    ViewPager groupDetailViewPager;
    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;
    /**
     * Intent extras shared by all three fragments; they are expected to hold at least "goods_id",
     * as put by the list screen.
     */
    private Bundle mBundle;
    private GroupDetailShopFragment groupDetailShopFragment;
    private DetailsFragment detailsFragment;
    private String goodsId;
    private EvaluateFragment mEvaluateFragment;
    /**
     * Page order here must match titleList, since the adapter pairs the two lists by index.
     */
    private List<android.support.v4.app.Fragment> fragmentList;
    //Tab标签内容
    private List<String> titleList;
    private PagerAdapter mPagerAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_group_detail;
    }

    /**
     * initData fills mBundle here, so this must run before initView; otherwise the fragments would
     * get null arguments.
     */
    @Override
    public void initTitle() {
        initToolBar(toolbar);
        gdtTextTitlel.setBackground(titleLeft);
        initData();
    }

    private void initData() {
        //接收传过来的值
        mBundle = getIntent().getExtras();
        goodsId = mBundle.getString("goods_id");
    }

    /**
     * Fragments are only created and queued here; they reach the ViewPager later, when initEvent
     * builds the adapter.
     */
    @Override
    public void initView() {
        groupDetailShopFragment = new GroupDetailShopFragment();
        groupDetailShopFragment.setArguments(mBundle);
        detailsFragment = new DetailsFragment();
        detailsFragment.setArguments(mBundle);
        mEvaluateFragment = new EvaluateFragment();
        mEvaluateFragment.setArguments(mBundle);
        // 初始化Fragment列表
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        //初始化放入数组
        titleList.add("商品");
        titleList.add("详情");
        titleList.add("评价");
        // 初始化每一个Fragment
        fragmentList.add(groupDetailShopFragment);
        fragmentList.add(detailsFragment);
        fragmentList.add(mEvaluateFragment);
        // 初始化TabLayout标签名称
        gdtTab.addTab(gdtTab.newTab().setText(titleList.get(0)));
        gdtTab.addTab(gdtTab.newTab().setText(titleList.get(1)));
        gdtTab.addTab(gdtTab.newTab().setText(titleList.get(2)));
    }

    /**
     * The indicator margins are set inside a post so they run after pending UI work, when the tab
     * views the strip holds are in place.
     */
    @Override
    public void onStart() {
        super.onStart();
        /*   这里设置tabLayout指示器左右边距*/
        gdtTab.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(gdtTab, 20, 20);
            }
        });

    }

    @Override
    public void initEvent() {
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        groupDetailViewPager.setAdapter(mPagerAdapter);
        groupDetailViewPager.setOffscreenPageLimit(0);
        // 设置ViewPager的适配器
        groupDetailViewPager.setAdapter(mPagerAdapter);
        //实现联动　＝＝作用效果：当ViewPage被选中的时候，Tab也对应着变化
        gdtTab.setupWithViewPager(groupDetailViewPager);
    }

    /**
     * Index 2 is the third entry of fragmentList, the evaluation page.
     */
    public void setCurrentItem() {
        if (groupDetailViewPager != null) {
            groupDetailViewPager.setCurrentItem(2);
        }
    }

    @OnClick(R.id.title_tvl_l)
    public void onClickBack() {
        finish();
    }


    //tablayout设置边距
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private mTabStrip field of the TabLayout's runtime class; if no such field
        // exists, the method logs and leaves the tabs unchanged.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        // The field is private, so access must be opened before get can read it.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values are turned into pixels with the system display metrics and truncated by the
        // cast; at density 2.0, 20 dip gives 40 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab take an equal share of the strip; the margins
            // then narrow each tab, and its indicator, on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
