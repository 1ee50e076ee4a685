/*
 * Binds the order footer's two text views, the total price and the freight, from the inflated
 * footer view into a FootHolder, and clears them in unbind. Binding runs on the UI thread. Unbind
 * works once, and a second call throws IllegalStateException because target is already null.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class SubmitOrderAdapter$FootHolder_ViewBinding<T extends SubmitOrderAdapter.FootHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubmitOrderAdapter$FootHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mFooterTextPrice = Utils.findRequiredViewAsType(source, R.id.item_so_footer_text_price, "field 'mFooterTextPrice'", TextView.class);
    target.mFooterTextFreight = Utils.findRequiredViewAsType(source, R.id.item_so_footer_text_freight, "field 'mFooterTextFreight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFooterTextPrice = null;
    target.mFooterTextFreight = null;

    this.target = null;
  }
}
