/*
 * Binds one goods row, with its image, name, spec, price and quantity views, to a
 * SubmitOrderGoodsExAdapter ViewHolder. unbind nulls those fields and throws if called again.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class SubmitOrderGoodsExAdapter$ViewHolder_ViewBinding<T extends SubmitOrderGoodsExAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubmitOrderGoodsExAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups throw if any id is missing or holds a different view type, naming the field
    // involved.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_soc_image, "field 'mImage'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.item_soc_textName, "field 'mTextName'", TextView.class);
    target.mTextSpec = Utils.findRequiredViewAsType(source, R.id.item_soc_textSpec, "field 'mTextSpec'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_soc_textPrice, "field 'mTextPrice'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.item_soc_textNum, "field 'mTextNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The cleared target is the state this guard detects, so a binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextName = null;
    target.mTextSpec = null;
    target.mTextPrice = null;
    target.mTextNum = null;

    this.target = null;
  }
}
