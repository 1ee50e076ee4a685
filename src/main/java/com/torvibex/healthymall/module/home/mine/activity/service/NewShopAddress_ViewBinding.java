/*
 * Fills NewShopAddress's nine view fields from a layout root, and clears them again later. The
 * constructor finds each view by id below source, checks its class and assigns it into the
 * activity. unbind nulls the same fields and then the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;

public class NewShopAddress_ViewBinding<T extends NewShopAddress> implements Unbinder {
  protected T target;

  @UiThread
  public NewShopAddress_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class. Note that
    // addressnewNewXuan is tied to the id address_new_xuan.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.addressnewConsignee = Utils.findRequiredViewAsType(source, R.id.addressnew_consignee, "field 'addressnewConsignee'", EditText.class);
    target.addressnewPhone = Utils.findRequiredViewAsType(source, R.id.addressnew_phone, "field 'addressnewPhone'", EditText.class);
    target.addressnewRegion = Utils.findRequiredViewAsType(source, R.id.addressnew_region, "field 'addressnewRegion'", TextView.class);
    target.addressnewAddress = Utils.findRequiredViewAsType(source, R.id.addressnew_address, "field 'addressnewAddress'", EditText.class);
    // The view must be this project's StateButton, or the lookup fails.
    target.addressnewAddYes = Utils.findRequiredViewAsType(source, R.id.addressnew_add_yes, "field 'addressnewAddYes'", StateButton.class);
    target.addressnewNewXuan = Utils.findRequiredViewAsType(source, R.id.address_new_xuan, "field 'addressnewNewXuan'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.addressnewConsignee = null;
    target.addressnewPhone = null;
    target.addressnewRegion = null;
    target.addressnewAddress = null;
    target.addressnewAddYes = null;
    target.addressnewNewXuan = null;

    // The target is cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
