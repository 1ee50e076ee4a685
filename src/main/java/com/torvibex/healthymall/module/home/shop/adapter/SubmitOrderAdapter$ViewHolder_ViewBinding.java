/*
 * Binds a store section row's title text and its nested RecyclerView into a
 * SubmitOrderAdapter.ViewHolder, and sets both to null in unbind so the holder no longer keeps the
 * views. Binding runs on the UI thread. A second unbind throws IllegalStateException because the
 * first one cleared target.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class SubmitOrderAdapter$ViewHolder_ViewBinding<T extends SubmitOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubmitOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_sop_text_title, "field 'mTextTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_sop_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
