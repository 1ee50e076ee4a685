/*
 * Connects the six @BindView fields of TiwenDetailActivity to views in a layout and disconnects
 * them again. The constructor looks up each id under source and stores the view in the matching
 * field. Butter Knife's findRequiredViewAsType throws if an id is absent or has the wrong type.
 * unbind nulls every field and the stored target.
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

public class TiwenDetailActivity_ViewBinding<T extends TiwenDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TiwenDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string is only used in the exception message when the view cannot be found
    // or cast.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.baseTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabLayout, "field 'baseTabLayout'", TabLayout.class);
    target.baseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'baseViewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call reaches this check and throws
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.titleTvlL = null;
    target.baseTabLayout = null;
    target.baseViewPager = null;

    this.target = null;
  }
}
