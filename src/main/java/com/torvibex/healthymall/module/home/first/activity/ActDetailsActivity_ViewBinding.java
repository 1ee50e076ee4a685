/*
 * The constructor fills a title text, the toolbar, a TabLayout and a ViewPager, and routes clicks
 * on act_titlell and act_btnSubmit to one onClick(View). It also loads titleLeft. unbind, allowed
 * once and only after construction, nulls the four fields and removes both listeners.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torvibex.healthymall.R;

/**
 * Binds ActDetailsActivity's annotated views, clicks and drawables to the views under source; unbind clears them.
 */
public class ActDetailsActivity_ViewBinding<T extends ActDetailsActivity> implements Unbinder {
  protected T target;
  /**
   * Neither click view has a field of its own; these references exist so unbind can clear their
   * listeners.
   */
  private View view9696045566;
  private View view4280258224;

  @UiThread
  public ActDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the type differs, leaving already assigned fields
    // set.
    target.mTextTitlel = Utils.findRequiredViewAsType(source, R.id.act_textTitlel, "field 'mTextTitlel'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPger = Utils.findRequiredViewAsType(source, R.id.act_viewPager, "field 'mViewPger'", ViewPager.class);
    // act_titlell and act_btnSubmit share this handler, so onClick must tell them apart from the
    // view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.act_titlell, "method 'onClick'");
    view9696045566 = view;
    // The debouncing listener ignores a further click until the previous one has been re-enabled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_btnSubmit, "method 'onClick'");
    view4280258224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitlel = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPger = null;
    view9696045566.setOnClickListener(null);
    view9696045566 = null;
    // Listeners are removed before the references are dropped.
    view4280258224.setOnClickListener(null);
    view4280258224 = null;

    this.target = null;
  }
}
