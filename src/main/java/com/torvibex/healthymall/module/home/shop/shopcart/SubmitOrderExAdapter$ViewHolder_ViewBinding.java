/*
 * Binds the per-store row of the order list to a ViewHolder: a title, a nested RecyclerView for
 * that store's goods, and the message EditText. unbind nulls them and works only once.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class SubmitOrderExAdapter$ViewHolder_ViewBinding<T extends SubmitOrderExAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubmitOrderExAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_sop_text_title, "field 'mTextTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_sop_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The EditText bound here is the one the adapter's holder constructor attaches its text
    // watcher to, so this binding must finish before that call.
    target.mEditMsg = Utils.findRequiredViewAsType(source, R.id.item_sop_edit_msg, "field 'mEditMsg'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The watcher added by the holder is not removed here; only the field references are dropped.
    target.mTextTitle = null;
    target.mRecyclerView = null;
    target.mEditMsg = null;

    this.target = null;
  }
}
