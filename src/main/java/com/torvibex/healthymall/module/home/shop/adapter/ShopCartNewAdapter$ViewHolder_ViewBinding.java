/*
 * Fills the views and check-mark drawables of a cart row holder from its inflated row, and later
 * clears them. The constructor must run before the holder's fields are read. It looks up each id
 * under the row and casts it to the stated widget type, then loads two drawables through the row's
 * context. unbind reverses the view lookups and drops the held target, so a second call fails.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class ShopCartNewAdapter$ViewHolder_ViewBinding<T extends ShopCartNewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopCartNewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field name if the row layout lacks that id or the
    // view is of another type, so layout ids and holder fields must change together.
    target.mItemStoreCheckImage = Utils.findRequiredViewAsType(source, R.id.mItemStoreCheckImage, "field 'mItemStoreCheckImage'", ImageView.class);
    target.mItemStoreText = Utils.findRequiredViewAsType(source, R.id.mItemStoreText, "field 'mItemStoreText'", TextView.class);
    target.mItemStoreLL = Utils.findRequiredViewAsType(source, R.id.mItemStoreLL, "field 'mItemStoreLL'", LinearLayout.class);
    target.mItemGoodsCheckImage = Utils.findRequiredViewAsType(source, R.id.mItemGoodsCheckImage, "field 'mItemGoodsCheckImage'", ImageView.class);
    target.mItemGoodsImage = Utils.findRequiredViewAsType(source, R.id.mItemGoodsImage, "field 'mItemGoodsImage'", ImageView.class);
    target.mItemGoodsTextDes = Utils.findRequiredViewAsType(source, R.id.mItemGoodsTextDes, "field 'mItemGoodsTextDes'", TextView.class);
    target.mItemGoodsTextPrice = Utils.findRequiredViewAsType(source, R.id.mItemGoodsTextPrice, "field 'mItemGoodsTextPrice'", TextView.class);
    target.mItemGoodsTextRed = Utils.findRequiredViewAsType(source, R.id.mItemGoodsTextRed, "field 'mItemGoodsTextRed'", TextView.class);
    target.mItemGoodsTextNum = Utils.findRequiredViewAsType(source, R.id.mItemGoodsTextNum, "field 'mItemGoodsTextNum'", TextView.class);
    target.mItemGoodsTextAdd = Utils.findRequiredViewAsType(source, R.id.mItemGoodsTextAdd, "field 'mItemGoodsTextAdd'", TextView.class);
    target.mItemGoodsLL = Utils.findRequiredViewAsType(source, R.id.mItemGoodsLL, "field 'mItemGoodsLL'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawables are read through the row's own context. These are the two images the holder
    // switches between for unselected and selected checkboxes.
    target.mCheckDef = ContextCompat.getDrawable(context, R.drawable.icon_new_check_def);
    target.mCheckSel = ContextCompat.getDrawable(context, R.drawable.icon_new_check_sel);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemStoreCheckImage = null;
    target.mItemStoreText = null;
    target.mItemStoreLL = null;
    target.mItemGoodsCheckImage = null;
    target.mItemGoodsImage = null;
    target.mItemGoodsTextDes = null;
    target.mItemGoodsTextPrice = null;
    target.mItemGoodsTextRed = null;
    target.mItemGoodsTextNum = null;
    target.mItemGoodsTextAdd = null;
    target.mItemGoodsLL = null;

    this.target = null;
  }
}
