/*
 * Connects the text and container views of one ComyHeaderAdapter row to its holder fields by id,
 * and sets them back to null on unbind.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class ComyHeaderAdapter$ViewHolder_ViewBinding<T extends ComyHeaderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ComyHeaderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the field name mText if the id is missing or the view is not a TextView.
    target.mText = Utils.findRequiredViewAsType(source, R.id.item_ct_hearder_text, "field 'mText'", TextView.class);
    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.item_ct_hearder_ll, "field 'mItemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;
    target.mItemLl = null;

    this.target = null;
  }
}
