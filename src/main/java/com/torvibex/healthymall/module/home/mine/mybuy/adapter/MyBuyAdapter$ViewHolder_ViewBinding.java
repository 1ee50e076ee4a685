/*
 * Binds the eight views of one post row into a MyBuyAdapter.ViewHolder: avatar, name, price, image
 * strip, description, state, the down text and the row container. The constructor looks each view
 * up by id and throws if it is missing or has the wrong type. unbind nulls every field and the
 * target, and throws if it is called a second time.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class MyBuyAdapter$ViewHolder_ViewBinding<T extends MyBuyAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; set to null by unbind so a repeated call can be detected.
   */
  protected T target;

  @UiThread
  public MyBuyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view has another class;
    // the quoted string names the field in that error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mybuy_image, "field 'mImage'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.mybuy_text_name, "field 'mTextName'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.mybuy_text_price, "field 'mTextPrice'", TextView.class);
    // The image strip is bound as a LinearLayout because setData fills it with ImageViews created
    // in code.
    target.mLlImages = Utils.findRequiredViewAsType(source, R.id.mybuy_ll_images, "field 'mLlImages'", LinearLayout.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.mybuy_text_desc, "field 'mTextDesc'", TextView.class);
    target.mTextState = Utils.findRequiredViewAsType(source, R.id.mybuy_text_state, "field 'mTextState'", TextView.class);
    target.mTextDown = Utils.findRequiredViewAsType(source, R.id.mybuy_text_down, "field 'mTextDown'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.mybuy_ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextName = null;
    target.mTextPrice = null;
    target.mLlImages = null;
    target.mTextDesc = null;
    target.mTextState = null;
    target.mTextDown = null;
    target.mLl = null;

    this.target = null;
  }
}
