/*
 * Binds the views, click handlers and drawables that BuyListActivity declares with butterknife
 * annotations, and releases them again. The constructor looks up each view under source by id and
 * assigns it straight into the activity's package-visible fields, then routes both title buttons
 * to the activity's onClick. unbind clears those fields and listeners and can succeed only once.
 */
package com.torvibex.healthymall.module.home.first.buy;

import android.content.Context;
import android.content.res.Resources;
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

public class BuyListActivity_ViewBinding<T extends BuyListActivity> implements Unbinder {
  protected T target;

  private View titleTvlLView;

  private View titleTvlYView;

  /**
   * Each required lookup fails with the quoted field or method name when the id is absent or the
   * view is of another type, so the layout must contain every one of these ids.
   */
  @UiThread
  public BuyListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'mTitleTvr'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.buyList_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.buyList_lRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.buyList_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.buyList_btn_top, "field 'mTopBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlLView = view;
    // Debounced so that a burst of taps reaches onClick once; both title views share the one
    // handler, which tells them apart by id.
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
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Loaded through ContextCompat with the view's context, filling the @BindDrawable fields.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
    target.titleRight = ContextCompat.getDrawable(context, R.drawable.detail_fenlei);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvr = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTopBtn = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;
    titleTvlYView.setOnClickListener(null);
    titleTvlYView = null;

    this.target = null;
  }
}
