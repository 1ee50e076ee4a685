/*
 * Looks up the five child views of one goods row in the shop-type details list by resource id,
 * stores them in the holder's fields, and clears those fields again on unbind. The constructor
 * runs on the UI thread with the inflated row as source. Unbind works once: a second call finds
 * target already null and throws IllegalStateException.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class ShopTypeDetailsAdapter$ViewHolder_ViewBinding<T extends ShopTypeDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopTypeDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the row layout lacks this id.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.shop_type_details_image, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_shop_type_details_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_shop_type_details_text_price, "field 'mTextPrice'", TextView.class);
    target.mImageAdd = Utils.findRequiredViewAsType(source, R.id.item_shop_type_details_add, "field 'mImageAdd'", ImageView.class);
    target.mLL = Utils.findRequiredViewAsType(source, R.id.item_shop_type_details_ll, "field 'mLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextTitle = null;
    target.mTextPrice = null;
    target.mImageAdd = null;
    target.mLL = null;

    this.target = null;
  }
}
