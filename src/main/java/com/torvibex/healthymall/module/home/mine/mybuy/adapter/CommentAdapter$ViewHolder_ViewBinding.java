/*
 * Binds the five views of one comment row, the avatar, name, date, content and nested reply list,
 * into a CommentAdapter.ViewHolder. The constructor looks each view up by id and throws if it is
 * missing or has the wrong type. unbind nulls the fields and the target, and throws on a repeated
 * call.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class CommentAdapter$ViewHolder_ViewBinding<T extends CommentAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; null after unbind, which is what the guard in unbind checks.
   */
  protected T target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_comment_image, "field 'mImage'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.item_comment_name, "field 'mTextName'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.item_comment_date, "field 'mTextDate'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'mTextContent'", TextView.class);
    // The reply list is bound as a plain RecyclerView; its adapter and layout manager are set
    // later by the holder's setData.
    target.mReply = Utils.findRequiredViewAsType(source, R.id.item_comment_reply, "field 'mReply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextName = null;
    target.mTextDate = null;
    target.mTextContent = null;
    target.mReply = null;

    this.target = null;
  }
}
