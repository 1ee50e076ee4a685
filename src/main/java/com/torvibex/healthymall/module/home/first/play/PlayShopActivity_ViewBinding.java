/*
 * Binds the play-shop screen's views and drawables onto a PlayShopActivity and later releases
 * them. The constructor looks up each required view in the source hierarchy and stores it in the
 * activity's fields. It also wires three views to the activity's single onClick(View) handler and
 * loads three drawables from the source's context. unbind reverses this: it nulls the view fields,
 * detaches the three click listeners and drops the target. Binding must happen before the activity
 * touches any bound field, and unbind may run only once.
 */
package com.torvibex.healthymall.module.home.first.play;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class PlayShopActivity_ViewBinding<T extends PlayShopActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the sort view; the type and back holders
   * below serve the same purpose.
   */
  private View viewTextSort;

  private View viewTextType;

  private View viewTitleTvlL;

  @UiThread
  public PlayShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // missing from the layout or has the wrong type, so a layout change fails at bind time rather
    // than later.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.aas_text_sort, "field 'mTextSort' and method 'onClick'");
    target.mTextSort = Utils.castView(view, R.id.aas_text_sort, "field 'mTextSort'", TextView.class);
    viewTextSort = view;
    // Sort, type and back views all call the same target.onClick, so the activity must tell them
    // apart by the clicked view's id; the debouncing listener ignores a repeat tap that arrives
    // before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aas_text_type, "field 'mTextType' and method 'onClick'");
    target.mTextType = Utils.castView(view, R.id.aas_text_type, "field 'mTextType'", TextView.class);
    viewTextType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.aas_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aas_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.aas_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.aas_btn_top, "field 'mTopBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    viewTitleTvlL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawables come from the source view's context; mIconTop and mIconDown are loaded here
    // but not applied by this class.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
    target.mIconTop = ContextCompat.getDrawable(context, R.drawable.icon_sort_top);
    target.mIconDown = ContextCompat.getDrawable(context, R.drawable.icon_sort_down);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mTextSort = null;
    target.mTextType = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTopBtn = null;

    viewTextSort.setOnClickListener(null);
    viewTextSort = null;
    viewTextType.setOnClickListener(null);
    viewTextType = null;
    viewTitleTvlL.setOnClickListener(null);
    viewTitleTvlL = null;

    this.target = null;
  }
}
