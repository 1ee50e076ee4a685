/*
 * Copies the five views of one ServiceLevelAdapter.ViewHolder row into its fields and clears them
 * on unbind. Every lookup checks both id and widget type, so the source must be inflated from a
 * layout holding all five ids. ButterKnife.bind in the holder constructor creates this binding.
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

public class ServiceLevelAdapter$ViewHolder_ViewBinding<T extends ServiceLevelAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceLevelAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_sl_ll, "field 'mItemLL'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_sl_image, "field 'mImage'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.item_sl_text_name, "field 'mTextName'", TextView.class);
    target.mTextClass = Utils.findRequiredViewAsType(source, R.id.item_sl_text_class, "field 'mTextClass'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_sl_text_price, "field 'mTextPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once. On a second call target is already null and it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemLL = null;
    target.mImage = null;
    target.mTextName = null;
    target.mTextClass = null;
    target.mTextPrice = null;

    // Releasing the target reference last lets the holder be collected apart from this binding.
    this.target = null;
  }
}
