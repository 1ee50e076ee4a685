/*
 * Connects a ServiceLevelActivity to its layout. The constructor finds each required view under
 * the given root by id, casts it and stores it in the activity's field. It also wires three views
 * to the activity's onClick through debouncing listeners and loads three drawables from the root's
 * context. unbind reverses this by nulling the fields and detaching the listeners, and may run
 * once only: it clears target, so a second call finds it null and throws.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ServiceLevelActivity_ViewBinding<T extends ServiceLevelActivity> implements Unbinder {
  /**
   * The activity being filled in. It stays set until unbind, which uses null here to detect that
   * bindings were already cleared.
   */
  protected T target;

  private View mTextSortClickView;

  private View mTextTypeClickView;

  /**
   * title_tvl_l is bound only for clicks and has no field on the activity, so this reference is
   * the only way unbind can reach it to remove its listener.
   */
  private View mTitleTvlLClickView;

  @UiThread
  public ServiceLevelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.asl_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lcsl_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lcsl_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click source is found once and then cast, so the field and
    // the listener share the same view instance.
    view = Utils.findRequiredView(source, R.id.lcsl_text_sort, "field 'mTextSort' and method 'onClick'");
    target.mTextSort = Utils.castView(view, R.id.lcsl_text_sort, "field 'mTextSort'", TextView.class);
    mTextSortClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lcsl_text_type, "field 'mTextType' and method 'onClick'");
    target.mTextType = Utils.castView(view, R.id.lcsl_text_type, "field 'mTextType'", TextView.class);
    mTextTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.lcsl_btn_top, "field 'mTopBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    mTitleTvlLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawables are resolved against the root view's context, and a resource id that does not
    // exist makes the lookup throw.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
    target.mIconTop = ContextCompat.getDrawable(context, R.drawable.icon_sort_top);
    target.mIconDown = ContextCompat.getDrawable(context, R.drawable.icon_sort_down);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: target is nulled at the end, so a second call fails fast
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTextSort = null;
    target.mTextType = null;
    target.mTopBtn = null;

    // Each listener is removed before its reference is dropped. Nulling first would lose the only
    // handle on title_tvl_l's view and leave its listener holding the activity.
    mTextSortClickView.setOnClickListener(null);
    mTextSortClickView = null;
    mTextTypeClickView.setOnClickListener(null);
    mTextTypeClickView = null;
    mTitleTvlLClickView.setOnClickListener(null);
    mTitleTvlLClickView = null;

    this.target = null;
  }
}
