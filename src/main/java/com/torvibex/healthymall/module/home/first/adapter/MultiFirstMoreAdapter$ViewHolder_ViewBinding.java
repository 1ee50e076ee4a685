/*
 * Copies the five views of one MultiFirstMoreAdapter.ViewHolder row (image, name, description,
 * price and the clickable container) into its fields, and nulls them on unbind. Each lookup checks
 * both id and type, so the row must come from a layout holding all five ids.
 */
package com.torvibex.healthymall.module.home.first.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class MultiFirstMoreAdapter$ViewHolder_ViewBinding<T extends MultiFirstMoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MultiFirstMoreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mMoreImage = Utils.findRequiredViewAsType(source, R.id.item_first_more_image, "field 'mMoreImage'", ImageView.class);
    target.mMoreName = Utils.findRequiredViewAsType(source, R.id.item_first_more_name, "field 'mMoreName'", TextView.class);
    target.mMoreDes = Utils.findRequiredViewAsType(source, R.id.item_first_more_des, "field 'mMoreDes'", TextView.class);
    target.mMorePrice = Utils.findRequiredViewAsType(source, R.id.item_first_more_price, "field 'mMorePrice'", TextView.class);
    target.mMoreLl = Utils.findRequiredViewAsType(source, R.id.item_first_more_ll, "field 'mMoreLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind is allowed only once, and a repeat call throws instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMoreImage = null;
    target.mMoreName = null;
    target.mMoreDes = null;
    target.mMorePrice = null;
    target.mMoreLl = null;

    // Clearing target last means a failed first unbind leaves the binding usable for a retry.
    this.target = null;
  }
}
