/*
 * Attaches the six @BindView fields of TizhiDetailActivity to views from a layout and later
 * detaches them. The constructor resolves each id under source and assigns the view to the
 * matching field. Butter Knife's findRequiredViewAsType fails if the id is missing or has an
 * unexpected type. unbind clears every field and then the target reference.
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

public class TizhiDetailActivity_ViewBinding<T extends TizhiDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TizhiDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception raised when a lookup or cast
    // fails.
    target.baseTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabLayout, "field 'baseTabLayout'", TabLayout.class);
    target.baseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'baseViewPager'", ViewPager.class);
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind ends by nulling target, so calling it twice reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTabLayout = null;
    target.baseViewPager = null;
    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.titleTvlL = null;

    this.target = null;
  }
}
