/*
 * Binds the checkbox image, range text and row container of a BuyRangeAdapter.ViewHolder from its
 * source view, and unbind nulls them again.
 */
package com.torvibex.healthymall.module.home.first.buy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class BuyRangeAdapter$ViewHolder_ViewBinding<T extends BuyRangeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyRangeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails with an error naming the field.
    target.mImageBuyRange = Utils.findRequiredViewAsType(source, R.id.item_image_buyRange, "field 'mImageBuyRange'", ImageView.class);
    target.mTextBuyRange = Utils.findRequiredViewAsType(source, R.id.item_text_buyRange, "field 'mTextBuyRange'", TextView.class);
    target.mLlBuyRange = Utils.findRequiredViewAsType(source, R.id.item_ll_buyRange, "field 'mLlBuyRange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageBuyRange = null;
    target.mTextBuyRange = null;
    target.mLlBuyRange = null;

    this.target = null;
  }
}
