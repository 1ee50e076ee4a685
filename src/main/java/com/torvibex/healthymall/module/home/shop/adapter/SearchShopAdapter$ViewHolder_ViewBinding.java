/*
 * Attaches the image, title, price, row layout and cart image of one search result row to a
 * SearchShopAdapter.ViewHolder. The constructor fills the holder fields by id. unbind sets them to
 * null and releases the target, so only the first unbind call succeeds.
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

public class SearchShopAdapter$ViewHolder_ViewBinding<T extends SearchShopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchShopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_shop_image, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_shop_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_shop_text_price, "field 'mTextPrice'", TextView.class);
    // The row layout and the cart image both get click listeners from the adapter, so both lookups
    // must succeed for a row to be clickable.
    target.mShopLl = Utils.findRequiredViewAsType(source, R.id.item_shop_ll, "field 'mShopLl'", LinearLayout.class);
    target.mImageCart = Utils.findRequiredViewAsType(source, R.id.item_shop_image_cart, "field 'mImageCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching this line means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextTitle = null;
    target.mTextPrice = null;
    target.mShopLl = null;
    target.mImageCart = null;

    this.target = null;
  }
}
