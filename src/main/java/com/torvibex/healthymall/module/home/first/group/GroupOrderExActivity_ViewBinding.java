/*
 * Connects GroupOrderExActivity to its inflated layout: the constructor looks up each annotated
 * view by id in the source view and assigns it to the activity's field, hooks the title's left
 * control to the activity's onClick, and loads the back-arrow drawable. unbind clears those fields
 * and the click listener; it may run only once.
 */
package com.torvibex.healthymall.module.home.first.group;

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

public class GroupOrderExActivity_ViewBinding<T extends GroupOrderExActivity> implements Unbinder {
  /**
   * Held until unbind so the fields can be nulled; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View titleTvlLView;

  @UiThread
  public GroupOrderExActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the message
    // names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitlel = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitlel'", TextView.class);
    target.mTitlec = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitlec'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_name, "field 'mTextName'", TextView.class);
    target.mTextTel = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_tel, "field 'mTextTel'", TextView.class);
    target.mTextThis = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_this, "field 'mTextThis'", TextView.class);
    target.mTextRprovince = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_rprovince, "field 'mTextRprovince'", TextView.class);
    target.mTextRcity = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_rcity, "field 'mTextRcity'", TextView.class);
    target.mTextRcounty = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_rcounty, "field 'mTextRcounty'", TextView.class);
    target.mTextRaddress = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_raddress, "field 'mTextRaddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextTotal = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_total, "field 'mTextTotal'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.addressll = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_address_ll, "field 'addressll'", LinearLayout.class);
    target.mTextPay = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_pay, "field 'mTextPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlLView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Loaded through the source view's context so the theme-aware drawable matches the layout's
    // context.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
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

    // Removing the listener stops the view from keeping the activity reachable after unbinding.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;

    this.target = null;
  }
}
