/*
 * Hosts the home screen's four tabs, switched by a bottom RadioGroup, with one fragment per tab.
 * initView reuses fragments that the fragment manager restored under their tags and creates only
 * the missing ones. initEvent then checks the first tab, which shows it. showTab adds a fragment
 * the first time its tab appears and later only hides and shows fragments, so each tab keeps its
 * state. mCurrent remembers the visible tab so switching hides only that one.
 */
package com.torvibex.healthymall.module.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.base.BaseActivity;
import com.torvibex.healthymall.module.home.find.FindFragment;
import com.torvibex.healthymall.module.home.first.FirstFragment;
import com.torvibex.healthymall.module.home.mine.MineFragment;
import com.torvibex.healthymall.module.home.shop.ShopFragment;

/**
 * 新版首页：首页、商城、发现、我的四个栏目，底部切换。
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexes 0 to 3 are first, shop, find and mine, matching the indexes passed to showTab.
     */
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * -1 means no tab has been shown yet since this activity instance was created.
     */
    private int mCurrent = -1;

    @Override
    public int setLayout() {
        return R.layout.activity_home_tabs;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView() {
        // After the activity is recreated, the restored fragment is found by the tag that showTab
        // gave it. Creating a new one instead would stack a second copy over it.
        mFragments[0] = findTab(0);
        if (mFragments[0] == null) {
            mFragments[0] = FirstFragment.newInstance();
        }
        mFragments[1] = findTab(1);
        if (mFragments[1] == null) {
            mFragments[1] = ShopFragment.newInstance();
        }
        mFragments[2] = findTab(2);
        if (mFragments[2] == null) {
            mFragments[2] = FindFragment.newInstance();
        }
        mFragments[3] = findTab(3);
        if (mFragments[3] == null) {
            mFragments[3] = MineFragment.newInstance();
        }
    }

    private Fragment findTab(int index) {
        // The tag must match the one used in showTab's add call.
        return getSupportFragmentManager().findFragmentByTag("home_tab_" + index);
    }

    @Override
    public void initEvent() {
        RadioGroup tabs = (RadioGroup) findViewById(R.id.home_tabs_bar);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.home_tab_first:
                        showTab(0);
                        break;
                    case R.id.home_tab_shop:
                        showTab(1);
                        break;
                    case R.id.home_tab_find:
                        showTab(2);
                        break;
                    case R.id.home_tab_mine:
                        showTab(3);
                        break;
                }
            }
        });
        // Checking the button fires the listener above, so tab 0 is shown through showTab.
        tabs.check(R.id.home_tab_first);
    }

    /**
     * 栏目第一次显示时加入，之后只切换显示，保留各栏目的状态。
     */
    private void showTab(int index) {
        // A second tap on the visible tab does nothing.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        } else {
            // On the first call after recreation, restored fragments may already be added and
            // visible, so every added tab except the target is hidden.
            for (int i = 0; i < mFragments.length; i++) {
                if (i != index && mFragments[i].isAdded()) {
                    transaction.hide(mFragments[i]);
                }
            }
        }
        // Example: the first switch to tab 2 adds it with the tag "home_tab_2", and later switches
        // only show it.
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.home_tabs_content, mFragments[index], "home_tab_" + index);
        }
        transaction.commit();
        mCurrent = index;
    }
}
