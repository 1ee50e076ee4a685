/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment in list order, and
 * supplies no page titles.
 */
package com.torvibex.healthymall.module.home.first.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 限时抢购各场次的页；标签由页面自己画，所以没有标题。
 */
public class LimitPageAdapter extends FragmentPagerAdapter {

    /**
     * Holds the caller's list itself, not a copy, so changing that list changes the pages, and
     * notifyDataSetChanged must follow any change.
     */
    private List<Fragment> mFragments;

    public LimitPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to getCount() minus 1; the pager creates each page once and keeps
        // it through the FragmentManager.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
