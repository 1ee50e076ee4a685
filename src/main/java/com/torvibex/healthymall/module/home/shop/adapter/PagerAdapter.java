/*
 * Feeds a fixed list of Fragments to a ViewPager through FragmentPagerAdapter and gives each page
 * its title by index, which TabLayout reads for the tab labels.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页的 Fragment 适配器：每页一个 Fragment，标题给 TabLayout。
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titleList;

    /**
     * The two lists are paired by index, and titleList needs at least as many entries as
     * fragmentList or getPageTitle throws.
     */
    public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
