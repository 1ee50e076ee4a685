/*
 * Pages a fixed list of framework Fragments in a ViewPager. ViewPager calls instantiateItem and
 * destroyItem for each page it adds or drops. Both record add, attach or detach operations into
 * one shared transaction, and finishUpdate commits it. Detached pages stay in the FragmentManager,
 * so a page that comes back is re-attached, not added again.
 */
package com.selvavia.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager 的页面适配器：页面是 android.app.Fragment，首次显示时加入 ViewPager，离开时 detach，回来时 attach。
 */
public class MyFragmentPageAadpter extends PagerAdapter {

	private final FragmentManager fm;
	private final ArrayList<Fragment> fragmentsList;
	/**
	 * Open only between the first item call of an update pass and finishUpdate.
	 */
	private FragmentTransaction curTransaction = null;

	public MyFragmentPageAadpter(FragmentManager fm, ArrayList<Fragment> fragmentsList) {
		this.fm = fm;
		this.fragmentsList = fragmentsList;
	}

	@Override
	public int getCount() {
		// The list is read as it is; a change to it needs notifyDataSetChanged before the pager
		// sees it.
		return fragmentsList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (curTransaction == null) {
			curTransaction = fm.beginTransaction();
		}
		Fragment fragment = fragmentsList.get(position);
		if (fragment.isAdded()) {
			curTransaction.attach(fragment);
		} else {
			// The tag joins the container id and the position. Pager container 5 at position 2
			// gives "page:5:2".
			curTransaction.add(container.getId(), fragment, "page:" + container.getId() + ":" + position);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (curTransaction == null) {
			curTransaction = fm.beginTransaction();
		}
		// Detach destroys the page's view but keeps the fragment and its state in the manager.
		curTransaction.detach((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (curTransaction != null) {
			// Commits without a state check, so an update after the activity has saved its state
			// does not throw. Executing pending transactions at once creates the views before
			// isViewFromObject compares them.
			curTransaction.commitAllowingStateLoss();
			curTransaction = null;
			fm.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}
