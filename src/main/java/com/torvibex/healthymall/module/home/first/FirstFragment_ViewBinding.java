/*
 * Connects a FirstFragment to its laid-out views. The constructor finds each required view under
 * source by id, casts it and stores it in the fragment's fields. It also hooks three title views
 * to the fragment's onClick through debouncing listeners. unbind reverses this: it nulls those
 * fields, removes the three listeners and drops the target. It must therefore follow the
 * constructor, and it can succeed only once. Both calls are marked for the UI thread.
 */
package com.torvibex.healthymall.module.home.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.torvibex.healthymall.R;

public class FirstFragment_ViewBinding<T extends FirstFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Fields like this one are kept only so unbind can detach their click listeners.
   */
  private View view_title_fiset_tLocation;

  private View view_title_fiset_Search;

  private View view_title_ibtn_share;

  @UiThread
  public FirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source and cites the description string.
    // Any fields filled before a failing lookup stay set.
    view = Utils.findRequiredView(source, R.id.title_fiset_tLocation, "field 'mTitleLocation' and method 'onClick'");
    target.mTitleLocation = Utils.castView(view, R.id.title_fiset_tLocation, "field 'mTitleLocation'", TextView.class);
    view_title_fiset_tLocation = view;
    // DebouncingOnClickListener ignores a click that arrives before handling of the previous click
    // is re-enabled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ibtn_share, "field 'mIBtnShare' and method 'onClick'");
    target.mIBtnShare = Utils.castView(view, R.id.title_ibtn_share, "field 'mIBtnShare'", ImageButton.class);
    view_title_ibtn_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMultipleStatusViewfirst = Utils.findRequiredViewAsType(source, R.id.first_multipleStatusView, "field 'mMultipleStatusViewfirst'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.first_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_fiset_Search, "field 'mTitleSearch' and method 'onClick'");
    target.mTitleSearch = Utils.castView(view, R.id.title_fiset_Search, "field 'mTitleSearch'", TextView.class);
    view_title_fiset_Search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.first_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.fiest_shop_butten = Utils.findRequiredViewAsType(source, R.id.fiest_shop_butten, "field 'fiest_shop_butten'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLocation = null;
    target.mIBtnShare = null;
    target.mMultipleStatusViewfirst = null;
    target.mRecyclerView = null;
    target.mTitleSearch = null;
    target.mRefreshLayout = null;
    target.fiest_shop_butten = null;
    target.mToolbar = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the fragment.
    view_title_fiset_tLocation.setOnClickListener(null);
    view_title_fiset_tLocation = null;
    view_title_fiset_Search.setOnClickListener(null);
    view_title_fiset_Search = null;
    view_title_ibtn_share.setOnClickListener(null);
    view_title_ibtn_share = null;

    this.target = null;
  }
}
