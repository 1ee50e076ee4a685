/*
 * Shows the user's followed goods and followed shops as two tabs over a ViewPager. A title-bar
 * toggle switches the visible page's fragment between edit and normal mode. initEvent uses the
 * fragments and titles built in initView and the extra read in initTitle, so those two must run
 * first. The isEditing flag and the right-hand label are changed together by the toggle, the page
 * listener and updateText.
 */
package com.torvibex.healthymall.module.home.mine.attention;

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

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.mine.attention.fragment.CommodityAttentionFragment;
import com.torvibex.healthymall.module.home.mine.attention.fragment.ShopAttentionFragment;
import com.torvibex.healthymall.module.home.shop.adapter.PagerAdapter;
import com.torvibex.healthymall.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity {

    @BindView(R.id.attention_textTitlel)
    TextView comydesTextTitlel;
    @BindView(R.id.attention_titlell)
    LinearLayout comydesTitlell;
    @BindView(R.id.attention_youtextTitlel)
    TextView comydesyouTextTitlel;
    @BindView(R.id.attention_youtitlell)
    LinearLayout comydesyouTitlell;
    @BindView(R.id.attention_tab)
    TabLayout attentionTab;
    @BindView(R.id.attenyion_toolbar)
    Toolbar toolbar;
    @BindView(R.id.attention_viewPager)
    ViewPager comydesViewPager;

    @BindDrawable(R.drawable.icon_new_black)
    Drawable titleLeft;

    private CommodityAttentionFragment commodityAttentionFragment;
    private ShopAttentionFragment shopAttentionFragment;

    private List<Fragment> fragmentList;
    private PagerAdapter mPagerAdapter;
    private List<String> titleList;// tab名的列表

    /**
     * True while the current page is in edit mode. While it is true, the right-hand label reads
     * "取消" instead of "编辑".
     */
    private boolean isEditing = false;

    /**
     * Start-tab selector read from the "guan" extra. "0" opens the goods tab, and any other value
     * opens the shop tab.
     */
    private String attenType;
    private Bundle mBundle;

    @Override
    public int setLayout() {
        return R.layout.activity_myattention;
    }

    @Override
    public void initTitle() {
        initToolBar(toolbar);
        comydesTextTitlel.setBackground(titleLeft);
        comydesyouTextTitlel.setText("编辑");

        //获取到传递来的值
        mBundle = this.getIntent().getExtras();
        // The launching intent must carry extras with a "guan" string, because initEvent calls
        // equals on this value.
        attenType = mBundle.getString("guan");
    }

    @Override
    public void initView() {
        commodityAttentionFragment = new CommodityAttentionFragment();
        shopAttentionFragment = new ShopAttentionFragment();

        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("商品");
        titleList.add("店铺");
        fragmentList.add(commodityAttentionFragment);
        fragmentList.add(shopAttentionFragment);
        // TabLayout.setupWithViewPager in initEvent replaces these tabs with ones built from the
        // pager adapter.
        attentionTab.addTab(attentionTab.newTab().setText(titleList.get(0)));
        attentionTab.addTab(attentionTab.newTab().setText(titleList.get(1)));

        LogUtils.logGGQ("type" + attenType);


    }

    @Override
    public void initEvent() {
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // 给ViewPager设置适配器
        comydesViewPager.setAdapter(mPagerAdapter);
        // ViewPager raises any limit below 1 to 1, so the page next to the current one stays
        // created.
        comydesViewPager.setOffscreenPageLimit(0);
        // 将TabLayout和ViewPager关联起来。
        attentionTab.setupWithViewPager(comydesViewPager);

        // The start page is chosen after the adapter is attached. For example, "0" shows goods and
        // "1" shows shops.
        if (attenType.equals("0")){
            comydesViewPager.setCurrentItem(0);
        }else {
            comydesViewPager.setCurrentItem(1);
        }


        comydesTitlell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        comydesyouTitlell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle acts on whichever fragment is visible: page 0 is the goods fragment
                // and any other page is the shop fragment. The label and flag flip together, so
                // the next tap reverses the action.
                if (comydesViewPager.getCurrentItem() == 0) {
                    LogUtils.logGGQ("aaa000");
                    if (!isEditing) {

                        commodityAttentionFragment.openAni();
                        comydesyouTextTitlel.setText("取消");
                        isEditing = true;
                    } else {
                        commodityAttentionFragment.closeAni();
                        comydesyouTextTitlel.setText("编辑");
                        isEditing = false;
                    }
                } else {
                    LogUtils.logGGQ("aaa111");
                    if (!isEditing) {

                        shopAttentionFragment.openAni();
                        comydesyouTextTitlel.setText("取消");
                        isEditing = true;
                    } else {
                        shopAttentionFragment.closeAni();
                        comydesyouTextTitlel.setText("编辑");
                        isEditing = false;
                    }

                }


            }
        });

        comydesViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                shopAttentionFragment.closeAniGon();
                commodityAttentionFragment.closeAniGon();
                comydesyouTextTitlel.setText("编辑");
                isEditing = false;
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Reads TabLayout's private mTabStrip field by reflection and gives each tab equal weight with
     * the given side margins. The margins are converted from dp to pixels with the system display
     * metrics, so 10 dp at density 2.0 becomes 20 px. If the field does not exist, it logs the
     * error and returns without changes.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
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

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes every tab take an equal share of the strip,
            // whatever its text length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Resets only the label and the flag. Neither fragment's animation methods are called here.
     */
    public void updateText() {
        comydesyouTextTitlel.setText("编辑");
        isEditing = false;
    }

}
