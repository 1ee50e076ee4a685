/*
 * Connects the text, image and container views of one CommunityNewAdapter row to its holder fields
 * by id, and clears them on unbind. Each lookup throws with the field's name if the id is absent
 * or the view has another type.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class CommunityNewAdapter$ViewHolder_ViewBinding<T extends CommunityNewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityNewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.item_comNew_text, "field 'mText'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_comNew_image, "field 'mImage'", ImageView.class);
    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.item_comNew_ll, "field 'mItemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;
    target.mImage = null;
    target.mItemLl = null;

    this.target = null;
  }
}
