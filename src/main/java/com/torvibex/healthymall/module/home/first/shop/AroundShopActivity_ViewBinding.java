/*
 * Binds the around-shop screen's views and drawables onto an AroundShopActivity and releases them
 * again. It has the same shape as the play-shop binding but adds the right-hand title text field
 * and a fourth clickable view, title_tvl_y, so four views feed the activity's one onClick(View)
 * method. The constructor finds each required view in source, assigns the activity fields and
 * installs debouncing listeners. unbind nulls those fields, detaches all four listeners and clears
 * target.
 */
package com.torvibex.healthymall.module.home.first.shop;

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

public class AroundShopActivity_ViewBinding<T extends AroundShopActivity> implements Unbinder {
  protected T target;

  private View viewTextSort;

  private View viewTextType;

  private View viewTitleTvlL;

  /**
   * Holder for the title_tvl_y view, needed only so unbind can detach its listener; it has no
   * matching field on the activity.
   */
  private View viewTitleTvlY;

  @UiThread
  public AroundShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mTitleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'mTitleTvr'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looks up the view once, then castView checks its type for the mTextSort field; the same View
    // object gets the listener, so the field and the click target cannot diverge.
    View view = Utils.findRequiredView(source, R.id.aas_text_sort, "field 'mTextSort' and method 'onClick'");
    target.mTextSort = Utils.castView(view, R.id.aas_text_sort, "field 'mTextSort'", TextView.class);
    viewTextSort = view;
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
    // Bound by method only: the view is never stored on the activity, just given a listener that
    // forwards to onClick, so the handler sees it only through its id.
    view = Utils.findRequiredView(source, R.id.title_tvl_y, "method 'onClick'");
    viewTitleTvlY = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Loaded through ContextCompat so the drawable resolves on older platform versions too; all
    // three are assigned whether or not the screen uses them.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
    target.mIconTop = ContextCompat.getDrawable(context, R.drawable.icon_sort_top);
    target.mIconDown = ContextCompat.getDrawable(context, R.drawable.icon_sort_down);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared at the end, so calling again throws
    // instead of nulling fields on a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mTitleTvr = null;
    target.mToolbar = null;
    target.mTextSort = null;
    target.mTextType = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTopBtn = null;

    // Listeners are removed before the holders are nulled, because the anonymous listeners
    // reference target and would otherwise keep the activity reachable through the views.
    viewTextSort.setOnClickListener(null);
    viewTextSort = null;
    viewTextType.setOnClickListener(null);
    viewTextType = null;
    viewTitleTvlL.setOnClickListener(null);
    viewTitleTvlL = null;
    viewTitleTvlY.setOnClickListener(null);
    viewTitleTvlY = null;

    this.target = null;
  }
}
