/*
 * Attaches the name text and nested RecyclerView of one spec body row to a
 * GoodsSpecAdapter.ViewHolder. unbind sets both fields to null and releases the target, after
 * which a further unbind throws.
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

public class GoodsSpecAdapter$ViewHolder_ViewBinding<T extends GoodsSpecAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSpecAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBodyName = Utils.findRequiredViewAsType(source, R.id.item_specBody_text_name, "field 'mBodyName'", TextView.class);
    // The nested RecyclerView found here later gets its own layout manager and adapter on each
    // bind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_specBody_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBodyName = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
