/*
 * Connects EvaluateFragment's three view fields to the views with matching ids inside a source
 * view, and unbind releases them.
 */
package com.torvibex.healthymall.module.home.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class EvaluateFragment_ViewBinding<T extends EvaluateFragment> implements Unbinder {
  /**
   * Kept so unbind can clear the same fragment's fields.
   */
  protected T target;

  @UiThread
  public EvaluateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_fe_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_fe_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.goods_fe_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMultipleStatusView = null;

    this.target = null;
  }
}
