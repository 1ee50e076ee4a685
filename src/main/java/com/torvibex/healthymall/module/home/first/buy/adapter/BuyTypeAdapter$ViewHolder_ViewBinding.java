/*
 * Binds the name text, content text and row container of a BuyTypeAdapter.ViewHolder, and clears
 * them in unbind.
 */
package com.torvibex.healthymall.module.home.first.buy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class BuyTypeAdapter$ViewHolder_ViewBinding<T extends BuyTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent or belongs to
    // another view type.
    target.mBuyTypeName = Utils.findRequiredViewAsType(source, R.id.item_buyType_name, "field 'mBuyTypeName'", TextView.class);
    target.mBuyTypeContent = Utils.findRequiredViewAsType(source, R.id.item_buyType_content, "field 'mBuyTypeContent'", TextView.class);
    target.mBuyTypeLl = Utils.findRequiredViewAsType(source, R.id.item_buyType_ll, "field 'mBuyTypeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time is rejected since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBuyTypeName = null;
    target.mBuyTypeContent = null;
    target.mBuyTypeLl = null;

    this.target = null;
  }
}
