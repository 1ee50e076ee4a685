/*
 * Binds and releases the seven views of a BuyListAdapter.ViewHolder. The constructor looks up each
 * id under the given source view and stores the view in the matching holder field. unbind sets
 * those fields back to null.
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

public class BuyListAdapter$ViewHolder_ViewBinding<T extends BuyListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source or the
    // view has another type.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.buyList_image, "field 'mImage'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.buyList_text_name, "field 'mTextName'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.buyList_text_price, "field 'mTextPrice'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.buyList_text_desc, "field 'mTextDesc'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.buyList_text_address, "field 'mTextAddress'", TextView.class);
    target.mListLl = Utils.findRequiredViewAsType(source, R.id.buyList_ll, "field 'mListLl'", LinearLayout.class);
    target.mListLlImage = Utils.findRequiredViewAsType(source, R.id.buyList_ll_images, "field 'mListLlImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextName = null;
    target.mTextPrice = null;
    target.mTextDesc = null;
    target.mTextAddress = null;
    target.mListLl = null;
    target.mListLlImage = null;

    this.target = null;
  }
}
