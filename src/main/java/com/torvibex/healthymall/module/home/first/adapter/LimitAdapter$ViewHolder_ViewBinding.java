/*
 * Binds the eight views of a limited-time offer row, including the custom progress bar, to the
 * fields of a LimitAdapter.ViewHolder and later releases them. The constructor requires each view
 * by id with the stated type and keeps the holder as target. unbind nulls every bound field and
 * then target, so it works once per binding.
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
import com.torvibex.healthymall.widget.progressbar.CustomProgressBar;

public class LimitAdapter$ViewHolder_ViewBinding<T extends LimitAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LimitAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.item_limit_image, "field 'mImage'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_limit_text_title, "field 'mTextTitle'", TextView.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_limit_text_price, "field 'mTextPrice'", TextView.class);
        target.mTextMarketPrice = Utils.findRequiredViewAsType(source, R.id.item_limit_text_market_price, "field 'mTextMarketPrice'", TextView.class);
        target.mTextPay = Utils.findRequiredViewAsType(source, R.id.item_limit_text_pay, "field 'mTextPay'", TextView.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.item_limit_text_num, "field 'mTextNum'", TextView.class);
        // The progress bar is looked up as CustomProgressBar, so the layout must use that class at
        // this id or the lookup fails.
        target.mPBar = Utils.findRequiredViewAsType(source, R.id.item_limit_bar, "field 'mPBar'", CustomProgressBar.class);
        target.mLimitLl = Utils.findRequiredViewAsType(source, R.id.item_limit_ll, "field 'mLimitLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImage = null;
        target.mTextTitle = null;
        target.mTextPrice = null;
        target.mTextMarketPrice = null;
        target.mTextPay = null;
        target.mTextNum = null;
        target.mPBar = null;
        target.mLimitLl = null;

        // Cleared last so the check above can spot repeat calls.
        this.target = null;
    }
}
