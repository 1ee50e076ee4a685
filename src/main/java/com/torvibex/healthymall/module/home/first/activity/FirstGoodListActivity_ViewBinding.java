/*
 * Wires a FirstGoodListActivity instance to its inflated layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It attaches debounced click handlers
 * that forward to the activity's onClick, and loads three drawables from the view's context.
 * unbind reverses this: it nulls the view fields, detaches both listeners and drops the target. A
 * second unbind call throws IllegalStateException.
 */
package com.torvibex.healthymall.module.home.first.activity;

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

/**
 * Generic over subclasses of the activity, so one binding class serves them all; target is held
 * until unbind clears it.
 */
public class FirstGoodListActivity_ViewBinding<T extends FirstGoodListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own mTextSort field
   * is cleared separately.
   */
  private View textSortView;

  private View titleTvlLView;

  @UiThread
  public FirstGoodListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error message.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.firstgoodlist_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fgl_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fgl_lRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    View view;
    // This view is both a field and a click source, so it is found once, cast, and that same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.firstgoodlist_text_sort, "field 'mTextSort' and method 'onClick'");
    target.mTextSort = Utils.castView(view, R.id.firstgoodlist_text_sort, "field 'mTextSort'", TextView.class);
    textSortView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated taps before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.fgl_btn_top, "field 'mTopBtn'", Button.class);
    // The back view has no field and only its listener is kept. Both handlers call the same
    // onClick, so the activity has to tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Drawables are resolved against the layout's context, so they follow its theme and
    // configuration.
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
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTextSort = null;
    target.mTopBtn = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // anonymous handlers that capture target.
    textSortView.setOnClickListener(null);
    textSortView = null;
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;

    this.target = null;
  }
}
