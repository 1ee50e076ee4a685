/*
 * Binds the history fragment's recycler view and swipe-refresh layout from the given root view
 * into its fields. unbind nulls both fields and clears target, so a second unbind throws.
 */
package com.torvibex.healthymall.module.home.mine.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class WeightHistoryFragment_ViewBinding<T extends WeightHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WeightHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseRecyclerview = Utils.findRequiredViewAsType(source, R.id.base_recyclerview, "field 'baseRecyclerview'", RecyclerView.class);
    target.baseRefresh = Utils.findRequiredViewAsType(source, R.id.base_refresh, "field 'baseRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.baseRecyclerview = null;
    target.baseRefresh = null;

    this.target = null;
  }
}
