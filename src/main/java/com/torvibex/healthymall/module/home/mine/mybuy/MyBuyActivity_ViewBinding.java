/*
 * Connects a MyBuyActivity to its layout. The constructor finds each view by id and stores it in
 * the activity's fields, routes both title-bar tap targets to the activity's single onClick, and
 * loads the left title drawable. unbind reverses all of this: it clears every field and listener
 * and can succeed only once. The type parameter lets a subclass of MyBuyActivity use the same
 * binding.
 */
package com.torvibex.healthymall.module.home.mine.mybuy;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyBuyActivity_ViewBinding<T extends MyBuyActivity> implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * The click views are kept so unbind can detach their listeners without looking the ids up
   * again.
   */
  private View titleTvlLView;

  private View titleTvlYView;

  @UiThread
  public MyBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type. A layout
    // mismatch therefore fails here, at bind time, rather than later as a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mTitleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'mTitleTvr'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mybuy_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mybuy_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mybuy_lRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.mybuy_btn_top, "field 'mTopBtn'", Button.class);
    View view;
    // Both tap targets call the same target.onClick, so that method must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlLView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tvl_y, "method 'onClick'");
    titleTvlYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    // Loaded from the source view's context through ContextCompat, which resolves drawables the
    // same way on old and new API levels.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing, which exposes any double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mTitleTvr = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTopBtn = null;

    // Clearing the listeners stops the views from holding the anonymous classes, which in turn
    // hold target.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;
    titleTvlYView.setOnClickListener(null);
    titleTvlYView = null;

    this.target = null;
  }
}
