/*
 * Fills a store goods row holder's image, name, price and two clickable layouts from its inflated
 * row, and clears them again on unbind. Each lookup fails with the quoted field name if the layout
 * lacks that id or holds another widget type there.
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

public class ShopStoreAdapter$ViewHolder_ViewBinding<T extends ShopStoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopStoreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_shop_store_image, "field 'mImageView'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.item_shop_store_text_name, "field 'mTextName'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_shop_store_text_price, "field 'mTextPrice'", TextView.class);
    // The add control is looked up as a LinearLayout, so the layout's view with this id must be
    // one.
    target.addRl = Utils.findRequiredViewAsType(source, R.id.item_shop_store_add, "field 'addRl'", LinearLayout.class);
    target.mLL = Utils.findRequiredViewAsType(source, R.id.item_shop_store_ll, "field 'mLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mTextName = null;
    target.mTextPrice = null;
    target.addRl = null;
    target.mLL = null;

    this.target = null;
  }
}
