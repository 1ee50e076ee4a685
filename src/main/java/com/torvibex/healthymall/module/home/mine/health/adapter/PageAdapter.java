/*
 * Supplies a ViewPager with the fragment at each position from a caller-supplied list, and a
 * TabLayout with the title at the same index; the page count comes from the fragment list alone.
 */
package com.torvibex.healthymall.module.home.mine.health.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 详情页的分页：每页一个 Fragment，标题给 TabLayout 用。
 */
public class PageAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference as passed in, so after changing it the pager needs notifyDataSetChanged to
     * see the new count.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public PageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment index, or this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
