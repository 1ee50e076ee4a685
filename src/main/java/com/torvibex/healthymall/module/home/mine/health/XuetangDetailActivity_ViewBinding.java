/*
 * Binds six views from a layout into fields of an XuetangDetailActivity and later clears them. The
 * constructor looks each id up in source and assigns the view to the matching field on the target.
 * unbind sets each of those fields back to null and then drops its own reference to the target, so
 * one instance can be unbound only once.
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

public class XuetangDetailActivity_ViewBinding<T extends XuetangDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XuetangDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is absent from source or the view is not of the
    // given class, instead of leaving the field null.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.baseTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabLayout, "field 'baseTabLayout'", TabLayout.class);
    target.baseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'baseViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws rather than passing
    // silently.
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
