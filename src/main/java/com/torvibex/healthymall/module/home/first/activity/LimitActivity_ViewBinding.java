/*
 * Connects a LimitActivity to its layout. The constructor finds six required views by id, stores
 * them in the activity and makes the back view call onClickBack through a debounced listener. It
 * also loads the title drawable from the view's context. unbind clears those fields and the
 * listener, and throws IllegalStateException if called again once the target is released.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class LimitActivity_ViewBinding<T extends LimitActivity> implements Unbinder {
  protected T target;

  /**
   * The only view kept here, since it carries the listener that unbind must remove.
   */
  private View titleTvlLView;

  @UiThread
  public LimitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time, with the field named in the
    // message.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.limit_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.limit_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.limit_viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClickBack'");
    titleTvlLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching the listener drops the anonymous handler that captures the activity.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;

    this.target = null;
  }
}
