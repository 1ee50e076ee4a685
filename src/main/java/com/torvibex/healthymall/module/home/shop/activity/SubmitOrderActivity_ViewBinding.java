/*
 * Connects a SubmitOrderActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching field of target. It also sends clicks on the title_tvl_l view to
 * target.onClick through a debouncing listener, and loads the left title drawable. unbind must be
 * called at most once: it clears the view fields, removes the click listener and drops target.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are gone, so a
   * second unbind throws.
   */
  protected T target;

  /**
   * Holds the view that received the click listener, so unbind can remove the listener again.
   */
  private View view2131756082;

  @UiThread
  public SubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type. The quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitlel = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitlel'", TextView.class);
    target.mTitlec = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitlec'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.submit_order_text_name, "field 'mTextName'", TextView.class);
    target.mTextTel = Utils.findRequiredViewAsType(source, R.id.submit_order_text_tel, "field 'mTextTel'", TextView.class);
    target.mTextThis = Utils.findRequiredViewAsType(source, R.id.submit_order_text_this, "field 'mTextThis'", TextView.class);
    target.mTextRprovince = Utils.findRequiredViewAsType(source, R.id.submit_order_text_rprovince, "field 'mTextRprovince'", TextView.class);
    target.mTextRcity = Utils.findRequiredViewAsType(source, R.id.submit_order_text_rcity, "field 'mTextRcity'", TextView.class);
    target.mTextRcounty = Utils.findRequiredViewAsType(source, R.id.submit_order_text_rcounty, "field 'mTextRcounty'", TextView.class);
    target.mTextRaddress = Utils.findRequiredViewAsType(source, R.id.submit_order_text_raddress, "field 'mTextRaddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.submit_order_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextTotal = Utils.findRequiredViewAsType(source, R.id.submit_order_text_total, "field 'mTextTotal'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.submit_order_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.addressll = Utils.findRequiredViewAsType(source, R.id.submit_order_address_ll, "field 'addressll'", LinearLayout.class);
    target.mTextPay = Utils.findRequiredViewAsType(source, R.id.submit_order_text_pay, "field 'mTextPay'", TextView.class);
    // The quoted text names the method that needs this view, for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2131756082 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so onClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Loaded through ContextCompat with the view's context, so the drawable is resolved against
    // that context's theme.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails with an error instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTitlel = null;
    target.mTitlec = null;
    target.mTextName = null;
    target.mTextTel = null;
    target.mTextThis = null;
    target.mTextRprovince = null;
    target.mTextRcity = null;
    target.mTextRcounty = null;
    target.mTextRaddress = null;
    target.mRecyclerView = null;
    target.mTextTotal = null;
    target.mMultipleStatusView = null;
    target.addressll = null;
    target.mTextPay = null;

    // The listener is cleared before the view is released, so the view no longer refers to target.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;

    this.target = null;
  }
}
