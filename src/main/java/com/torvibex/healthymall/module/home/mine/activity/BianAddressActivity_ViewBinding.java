/*
 * Wires the edit-address screen's views into a BianAddressActivity and routes clicks on three of
 * them to its onClick method. For the back area, the region field and the submit button, the
 * constructor finds the view, casts it into the activity's field, keeps the view in a field of its
 * own and attaches a debouncing listener that forwards the clicked view. The other views are only
 * looked up and cast. unbind reverses all of this: it nulls the activity's fields, detaches the
 * three listeners, forgets the views, and throws if called a second time.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;

public class BianAddressActivity_ViewBinding<T extends BianAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back area; the two fields below play the
   * same role for the region field and the submit button.
   */
  private View view2131756082;

  private View view2131755264;

  private View view2131755267;

  @UiThread
  public BianAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    View view;
    // The quoted text names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    view2131756082 = view;
    // Forwards the view itself so onClick can branch on its id; the debouncing base class drops a
    // click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.bianaddressConsignee = Utils.findRequiredViewAsType(source, R.id.bianaddress_consignee, "field 'bianaddressConsignee'", EditText.class);
    target.bianaddressPhone = Utils.findRequiredViewAsType(source, R.id.bianaddress_phone, "field 'bianaddressPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bianaddress_region, "field 'bianaddressRegion' and method 'onClick'");
    target.bianaddressRegion = Utils.castView(view, R.id.bianaddress_region, "field 'bianaddressRegion'", TextView.class);
    view2131755264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bianaddressAddress = Utils.findRequiredViewAsType(source, R.id.bianaddress_address, "field 'bianaddressAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bianaddress_add_yes, "field 'bianaddressAddYes' and method 'onClick'");
    target.bianaddressAddYes = Utils.castView(view, R.id.bianaddress_add_yes, "field 'bianaddressAddYes'", StateButton.class);
    view2131755267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.bianaddressConsignee = null;
    target.bianaddressPhone = null;
    target.bianaddressRegion = null;
    target.bianaddressAddress = null;
    target.bianaddressAddYes = null;

    // Removing the listeners means these views no longer reach the activity through target once
    // the bindings are cleared.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
    view2131755267.setOnClickListener(null);
    view2131755267 = null;

    this.target = null;
  }
}
