/*
 * Attaches the title bar, tab layout and pager views of an XueyaDetailActivity to its fields and
 * detaches them again. The constructor resolves six ids against source and writes each result into
 * the target. unbind nulls the same six fields and forgets the target, which makes any later
 * unbind call fail.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class XueyaDetailActivity_ViewBinding<T extends XueyaDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XueyaDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup stops with an error when an id is not found in source or has a
    // different view class, so a field is never left null by a missing view.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.baseTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabLayout, "field 'baseTabLayout'", TabLayout.class);
    target.baseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'baseViewPager'", ViewPager.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only record of state: once it is null the bindings are gone and
    // a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.baseTabLayout = null;
    target.baseViewPager = null;
    target.titleTvlL = null;

    this.target = null;
  }
}
