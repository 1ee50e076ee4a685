/*
 * Binds six views from a layout to fields of a ShopAddressActivity: a list, three title labels, an
 * add button and a multiple-status view. The constructor fills the fields and unbind() sets them
 * back to null, so the constructor must run first and unbind() may run only once.
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;
import com.classic.common.MultipleStatusView;

public class ShopAddressActivity_ViewBinding<T extends ShopAddressActivity> implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ShopAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source, and the quoted field
    // name appears in that error message.
    target.shopaddressList = Utils.findRequiredViewAsType(source, R.id.shopaddress_list, "field 'shopaddressList'", ListView.class);
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.shopaddressAdd = Utils.findRequiredViewAsType(source, R.id.shopaddress_add, "field 'shopaddressAdd'", StateButton.class);
    target.shopAddressMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.shop_address_multiplestatusview, "field 'shopAddressMultiplestatusview'", MultipleStatusView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopaddressList = null;
    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.shopaddressAdd = null;
    target.shopAddressMultiplestatusview = null;

    // Dropping the reference last makes this binder single-use, and lets the activity be
    // garbage-collected.
    this.target = null;
  }
}
