/*
 * Binds the footer row of the order list, the total-price and freight text views, to a FootHolder,
 * and clears them on unbind. Unbind works once; a repeat call throws.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class SubmitOrderExAdapter$FootHolder_ViewBinding<T extends SubmitOrderExAdapter.FootHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SubmitOrderExAdapter$FootHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or wrong view type in the footer layout throws here, naming the field.
        target.mFooterTextPrice = Utils.findRequiredViewAsType(source, R.id.item_so_footer_text_price, "field 'mFooterTextPrice'", TextView.class);
        target.mFooterTextFreight = Utils.findRequiredViewAsType(source, R.id.item_so_footer_text_freight, "field 'mFooterTextFreight'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Once cleared, the binding rejects further unbind calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFooterTextPrice = null;
        target.mFooterTextFreight = null;

        this.target = null;
    }
}
