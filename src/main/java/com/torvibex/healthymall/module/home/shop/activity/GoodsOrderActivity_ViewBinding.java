/*
 * Binds a GoodsOrderActivity to its view tree. The constructor fills the activity's view fields
 * from source and hooks the back arrow, address row and pay button to its shared onClick through
 * debounced listeners. It also loads the title drawable from source's context. unbind reverses
 * this once, clearing the fields and listeners, and a second call throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class GoodsOrderActivity_ViewBinding<T extends GoodsOrderActivity> implements Unbinder {
  protected T target;

  /**
   * These views have no field on the activity, so they are kept here only so unbind can remove
   * their listeners.
   */
  private View mTitleTvlLView;

  private View mGoodsOrderAddressLlView;

  private View mGoodsOrderTextPayView;

  @UiThread
  public GoodsOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field or method in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitlel = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitlel'", TextView.class);
    target.mTitlec = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitlec'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.goods_order_text_name, "field 'mTextName'", TextView.class);
    target.mTextTel = Utils.findRequiredViewAsType(source, R.id.goods_order_text_tel, "field 'mTextTel'", TextView.class);
    target.mTextThis = Utils.findRequiredViewAsType(source, R.id.goods_order_text_this, "field 'mTextThis'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.goods_order_text_address, "field 'mTextAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_order_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextTotal = Utils.findRequiredViewAsType(source, R.id.goods_order_text_total, "field 'mTextTotal'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.goods_order_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // These views are bound for clicks only; all three listeners call the same onClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    mTitleTvlLView = view;
    // Debouncing drops any click that arrives before the main thread runs its re-enable post, so a
    // quick double tap on pay submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_order_address_ll, "method 'onClick'");
    mGoodsOrderAddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_order_text_pay, "method 'onClick'");
    mGoodsOrderTextPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable comes from the context of source, so it follows that context's resources and
    // theme; initTitle then sets it as the title background.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when the listener views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTitlel = null;
    target.mTitlec = null;
    target.mTextName = null;
    target.mTextTel = null;
    target.mTextThis = null;
    target.mTextAddress = null;
    target.mRecyclerView = null;
    target.mTextTotal = null;
    // titleLeft is not cleared here; unbind resets only the view fields and the listeners.
    target.mMultipleStatusView = null;

    // Detaching the listeners drops the references they hold to the activity through target.
    mTitleTvlLView.setOnClickListener(null);
    mTitleTvlLView = null;
    mGoodsOrderAddressLlView.setOnClickListener(null);
    mGoodsOrderAddressLlView = null;
    mGoodsOrderTextPayView.setOnClickListener(null);
    mGoodsOrderTextPayView = null;

    this.target = null;
  }
}
