/*
 * Binds the eight views of a limit-sale row onto the fields of an ActFragmentAdapter.ViewHolder
 * and later releases them. The constructor looks up each view by id inside the row view and stores
 * it on the holder. unbind reverses this by nulling every field, and it may run only once per
 * binding.
 */
package com.torvibex.healthymall.module.home.first.act.adapter;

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

public class ActFragmentAdapter$ViewHolder_ViewBinding<T extends ActFragmentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActFragmentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name goes into that error. So a row layout that lacks any of these ids
    // fails when the holder is created, not when a field is first used.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_limit_image, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_limit_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_limit_text_price, "field 'mTextPrice'", TextView.class);
    target.mTextMarketPrice = Utils.findRequiredViewAsType(source, R.id.item_limit_text_market_price, "field 'mTextMarketPrice'", TextView.class);
    target.mTextPay = Utils.findRequiredViewAsType(source, R.id.item_limit_text_pay, "field 'mTextPay'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.item_limit_text_num, "field 'mTextNum'", TextView.class);
    target.mPBar = Utils.findRequiredViewAsType(source, R.id.item_limit_bar, "field 'mPBar'", CustomProgressBar.class);
    target.mLimitLl = Utils.findRequiredViewAsType(source, R.id.item_limit_ll, "field 'mLimitLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextTitle = null;
    target.mTextPrice = null;
    target.mTextMarketPrice = null;
    target.mTextPay = null;
    target.mTextNum = null;
    target.mPBar = null;
    target.mLimitLl = null;

    this.target = null;
  }
}
