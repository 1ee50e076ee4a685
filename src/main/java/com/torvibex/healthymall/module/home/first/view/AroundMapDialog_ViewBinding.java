/*
 * Binds AroundMapDialog's five text and image views and its cancel button, and releases them
 * again. The constructor finds each required view with a type check. It keeps the cancel button in
 * a field and routes its clicks through a DebouncingOnClickListener to target.onClick. unbind
 * nulls every view field, removes the listener and drops the target, so calling unbind a second
 * time throws.
 */
package com.torvibex.healthymall.module.home.first.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class AroundMapDialog_ViewBinding<T extends AroundMapDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel button so that unbind can detach its click listener.
   */
  private View view2131756349;

  @UiThread
  public AroundMapDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTextName = Utils.findRequiredViewAsType(source, R.id.amap_dialog_text_name, "field 'mTextName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.amap_dialog_ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mTextLength = Utils.findRequiredViewAsType(source, R.id.amap_dialog_text_length, "field 'mTextLength'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.amap_dialog_text_address, "field 'mTextAddress'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.amap_dialog_text_phone, "field 'mTextPhone'", TextView.class);
    target.mImageShop = Utils.findRequiredViewAsType(source, R.id.amap_dialog_image_shop, "field 'mImageShop'", ImageView.class);
    view2131756349 = Utils.findRequiredView(source, R.id.amap_dialog_ibt_cancle, "method 'onClick'");
    // The debouncing listener filters out rapid repeated taps, so one burst of clicks calls
    // onClick only once.
    view2131756349.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextName = null;
    target.mRatingBar = null;
    target.mTextLength = null;
    target.mTextAddress = null;
    target.mTextPhone = null;
    target.mImageShop = null;

    // Removing the listener drops the anonymous class's reference to the target, so the button no
    // longer keeps the dialog alive.
    view2131756349.setOnClickListener(null);
    view2131756349 = null;

    this.target = null;
  }
}
