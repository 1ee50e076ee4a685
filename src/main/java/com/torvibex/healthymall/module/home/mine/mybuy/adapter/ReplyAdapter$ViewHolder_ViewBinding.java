/*
 * Connects the two text fields of a ReplyAdapter row holder to the views of the reply row layout,
 * and clears them again. The constructor looks up both views by id in source. unbind nulls both
 * fields and drops the target, so a second call throws IllegalStateException.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class ReplyAdapter$ViewHolder_ViewBinding<T extends ReplyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReplyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextLeft = Utils.findRequiredViewAsType(source, R.id.item_reply_text_left, "field 'mTextLeft'", TextView.class);
    target.mTextRight = Utils.findRequiredViewAsType(source, R.id.item_reply_text_right, "field 'mTextRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextLeft = null;
    target.mTextRight = null;

    this.target = null;
  }
}
