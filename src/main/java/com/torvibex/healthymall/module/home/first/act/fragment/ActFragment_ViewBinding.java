/*
 * Assigns the four @BindView fields of an ActFragment from a root view and clears them again when
 * unbound.
 */
package com.torvibex.healthymall.module.home.first.act.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ActFragment_ViewBinding<T extends ActFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has another type.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.act_fragment_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_fragment_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_fragment_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.act_topBtn, "field 'mTopBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views of the bound layout.
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTopBtn = null;

    // Dropping target as well leaves this binding with no reference to the fragment.
    this.target = null;
  }
}
