/*
 * The constructor fills eight view fields by id, routes clicks on title_tvl_l and acthome_mark to
 * the activity's onClick(View), and loads titleLeft. unbind must come after construction and can
 * succeed only once. It nulls the eight fields, detaches both listeners and clears target.
 */
package com.torvibex.healthymall.module.home.first.act;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.classic.common.MultipleStatusView;
import com.torvibex.healthymall.R;

/**
 * Binds ActHomeActivity's annotated views, clicks and drawables to the views under source; unbind clears them.
 */
public class ActHomeActivity_ViewBinding<T extends ActHomeActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  protected T target;
  /**
   * Holds the title_tvl_l view only so unbind can remove its listener; no activity field refers to
   * it.
   */
  private View view2379163108;
  private View view4571069212;

  @UiThread
  public ActHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, and fields assigned
    // before the failure stay set.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTabLL = Utils.findRequiredViewAsType(source, R.id.acthome_tab_ll, "field 'mTabLL'", LinearLayout.class);
    target.mIbtMark = Utils.findRequiredViewAsType(source, R.id.acthome_mark, "field 'mIbtMark'", ImageButton.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.acthone_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.acthome_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.acthome_viewPager, "field 'mViewPager'", ViewPager.class);
    // title_tvl_l has a click handler but no field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2379163108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // acthome_mark is looked up a second time here; it is the same view already stored in
    // mIbtMark, now given a click listener.
    view = Utils.findRequiredView(source, R.id.acthome_mark, "method 'onClick'");
    view4571069212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The drawable is resolved with the source view's context, so it uses that context's resources
    // and theme.
    Context context = source.getContext();
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTitleTvc = null;
    target.mTitleTvl = null;
    target.mTabLL = null;
    target.mIbtMark = null;
    target.mMultipleStatusView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    // unbind leaves titleLeft as it is; only view fields and listeners are cleared.
    view2379163108.setOnClickListener(null);
    view2379163108 = null;
    view4571069212.setOnClickListener(null);
    view4571069212 = null;

    this.target = null;
  }
}
