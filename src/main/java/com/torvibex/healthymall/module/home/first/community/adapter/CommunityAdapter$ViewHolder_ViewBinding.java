/*
 * Connects the views of one CommunityAdapter row to its holder fields, then detaches them again.
 * The constructor looks up five child views of the source view by id and casts each one to its
 * field's type. unbind sets those fields to null and drops the target.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class CommunityAdapter$ViewHolder_ViewBinding<T extends CommunityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_comy_image, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_comy_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_comy_text_price, "field 'mTextPrice'", TextView.class);
    target.mImageCart = Utils.findRequiredViewAsType(source, R.id.item_comy_image_cart, "field 'mImageCart'", ImageView.class);
    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.item_comy_ll, "field 'mItemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextTitle = null;
    target.mTextPrice = null;
    target.mImageCart = null;
    target.mItemLl = null;

    this.target = null;
  }
}
