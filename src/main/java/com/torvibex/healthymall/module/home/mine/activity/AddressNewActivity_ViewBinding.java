/*
 * Binds the views of the new-address screen into the fields of an AddressNewActivity and clears
 * them again later. The constructor looks up each view by id under the given root view and casts
 * it to the field's type. unbind then nulls every one of those fields and drops its own reference
 * to the activity. The constructor must run on the UI thread before the activity reads these
 * fields, and unbind may be called only once.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;

public class AddressNewActivity_ViewBinding<T extends AddressNewActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings have already
   * been cleared.
   */
  protected T target;

  @UiThread
  public AddressNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout or the view is not of the
    // given class, the call throws, and the quoted text names the field that failed.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.addressnewConsignee = Utils.findRequiredViewAsType(source, R.id.addressnew_consignee, "field 'addressnewConsignee'", EditText.class);
    target.addressnewPhone = Utils.findRequiredViewAsType(source, R.id.addressnew_phone, "field 'addressnewPhone'", EditText.class);
    target.addressnewRegion = Utils.findRequiredViewAsType(source, R.id.addressnew_region, "field 'addressnewRegion'", TextView.class);
    target.addressnewAddress = Utils.findRequiredViewAsType(source, R.id.addressnew_address, "field 'addressnewAddress'", EditText.class);
    target.addressnewAddYes = Utils.findRequiredViewAsType(source, R.id.addressnew_add_yes, "field 'addressnewAddYes'", StateButton.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.addressNewXuan = Utils.findRequiredViewAsType(source, R.id.address_new_xuan, "field 'addressNewXuan'", TextView.class);
    target.addressnewLayout = Utils.findRequiredViewAsType(source, R.id.addressnew_layout, "field 'addressnewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to views of a layout it no longer
    // uses.
    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.addressnewConsignee = null;
    target.addressnewPhone = null;
    target.addressnewRegion = null;
    target.addressnewAddress = null;
    target.addressnewAddYes = null;
    target.titleTvlL = null;
    target.addressNewXuan = null;
    target.addressnewLayout = null;

    this.target = null;
  }
}
