/*
 * Binds the six views of a nearby-store list row to a ViewHolder's fields and later releases them.
 * The constructor looks up each id under the row view and checks its type, so a missing view or a
 * view of the wrong class fails at once. unbind nulls the same fields and then the stored target.
 */
package com.torvibex.healthymall.module.home.first.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class AroundShopAdapter$ViewHolder_ViewBinding<T extends AroundShopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AroundShopAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same fields that this constructor filled.
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_asa_image, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_asa_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextDis = Utils.findRequiredViewAsType(source, R.id.item_asa_text_dis, "field 'mTextDis'", TextView.class);
    target.mTextAds = Utils.findRequiredViewAsType(source, R.id.item_asa_text_ads, "field 'mTextAds'", TextView.class);
    target.mTextTel = Utils.findRequiredViewAsType(source, R.id.item_asa_text_tel, "field 'mTextTel'", TextView.class);
    target.mLL = Utils.findRequiredViewAsType(source, R.id.item_asa_ll, "field 'mLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextTitle = null;
    target.mTextDis = null;
    target.mTextAds = null;
    target.mTextTel = null;
    target.mLL = null;

    this.target = null;
  }
}
