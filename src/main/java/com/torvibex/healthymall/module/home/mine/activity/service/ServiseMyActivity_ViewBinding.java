/*
 * Binds ServiseMyActivity to its layout. The constructor finds the six title-bar, tab and pager
 * views under source and checks their types, then loads the back-arrow drawable into titleLeft.
 * unbind clears the six view fields and forgets the target, and a second call throws.
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

import android.content.Context;
import android.content.res.Resources;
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

public class ServiseMyActivity_ViewBinding<T extends ServiseMyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiseMyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.serviceTablayout = Utils.findRequiredViewAsType(source, R.id.service_tablayout, "field 'serviceTablayout'", TabLayout.class);
    target.serviceViewpager = Utils.findRequiredViewAsType(source, R.id.service_viewpager, "field 'serviceViewpager'", ViewPager.class);

    // The drawable is resolved through the source view's context, so that context's theme applies.
    // unbind does not clear titleLeft.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.titleLeft = res.getDrawable(R.drawable.icon_new_black, theme);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.titleTvlL = null;
    target.serviceTablayout = null;
    target.serviceViewpager = null;

    this.target = null;
  }
}
