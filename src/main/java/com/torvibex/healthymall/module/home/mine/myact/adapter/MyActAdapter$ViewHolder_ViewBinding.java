/*
 * Binds the five row views of a MyActAdapter.ViewHolder by id from the item view, and clears them
 * again on unbind.
 */
package com.torvibex.healthymall.module.home.mine.myact.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class MyActAdapter$ViewHolder_ViewBinding<T extends MyActAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyActAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // naming the field in the message, so a layout lacking any of these views fails at bind time.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_myact_image, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_myact_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextTag = Utils.findRequiredViewAsType(source, R.id.item_myact_text_tag, "field 'mTextTag'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.item_myact_text_startDate, "field 'mTextDate'", TextView.class);
    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_myact_ll, "field 'mItemLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextTitle = null;
    target.mTextTag = null;
    target.mTextDate = null;
    target.mItemLL = null;

    // Clearing target last makes a second unbind throw the IllegalStateException above.
    this.target = null;
  }
}
