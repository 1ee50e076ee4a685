/*
 * Binds ShopSpecDialog's annotated view fields to views found in a source view and routes taps on
 * the minus, plus and action buttons to its onClick. The constructor does every lookup and
 * listener hookup at once; unbind reverses it and may run only once.
 */
package com.torvibex.healthymall.module.home.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class ShopSpecDialog_ViewBinding<T extends ShopSpecDialog> implements Unbinder {
  /**
   * Set to null on unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131756365;

  private View view2131756367;

  private View view2131756368;

  @UiThread
  public ShopSpecDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source view or has another type, so
    // the layout must contain all of them.
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.spec_text_price, "field 'mTextPrice'", TextView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.spec_text_type, "field 'mTextType'", TextView.class);
    target.mValueLL = Utils.findRequiredViewAsType(source, R.id.spec_value_ll, "field 'mValueLL'", LinearLayout.class);
    target.mImageGoods = Utils.findRequiredViewAsType(source, R.id.spec_image_goods, "field 'mImageGoods'", ImageView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.spec_text_num, "field 'mTextNum'", TextView.class);
    // The action button is both a bound field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.spec_btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.spec_btn, "field 'mBtn'", Button.class);
    view2131756368 = view;
    // Debouncing listeners suppress rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spec_ib_red, "method 'onClick'");
    view2131756365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spec_ib_add, "method 'onClick'");
    view2131756367 = view;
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
    // A second unbind fails here instead of touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextPrice = null;
    target.mTextType = null;
    target.mValueLL = null;
    target.mImageGoods = null;
    target.mTextNum = null;
    target.mBtn = null;

    // Removing the listeners stops the views from holding references back to the dialog.
    view2131756365.setOnClickListener(null);
    view2131756365 = null;
    view2131756367.setOnClickListener(null);
    view2131756367 = null;
    view2131756368.setOnClickListener(null);
    view2131756368 = null;

    this.target = null;
  }
}
