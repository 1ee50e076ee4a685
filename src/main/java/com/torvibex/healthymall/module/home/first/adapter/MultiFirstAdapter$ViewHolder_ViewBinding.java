/*
 * Copies the three views of one MultiFirstAdapter.ViewHolder row into its fields and clears them
 * again on unbind. Each view is looked up by id and checked against its expected type, so the
 * source must be a row inflated from a layout holding all three ids. ButterKnife.bind in the
 * ViewHolder constructor is what creates this binding.
 */
package com.torvibex.healthymall.module.home.first.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class MultiFirstAdapter$ViewHolder_ViewBinding<T extends MultiFirstAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MultiFirstAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_first_ll, "field 'mItemLL'", LinearLayout.class);
    target.mItemImage = Utils.findRequiredViewAsType(source, R.id.item_first_image, "field 'mItemImage'", ImageView.class);
    target.mItemText = Utils.findRequiredViewAsType(source, R.id.item_first_text, "field 'mItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may be called only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemLL = null;
    target.mItemImage = null;
    target.mItemText = null;

    // Dropping the target reference lets the holder be released even if this binding object is
    // kept.
    this.target = null;
  }
}
