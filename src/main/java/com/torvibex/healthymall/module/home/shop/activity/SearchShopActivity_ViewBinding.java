/*
 * Wires SearchShopActivity's annotated fields to views and drawables found under a source view.
 * Missing views fail at once with the field name in the message. It routes clicks on the cancel
 * text to the activity's onClick through a debouncing listener. unbind reverses the view part
 * once: it nulls the view fields, detaches the click listener and then refuses a second call.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class SearchShopActivity_ViewBinding<T extends SearchShopActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view so unbind can detach its click listener after the target's field has
   * been nulled.
   */
  private View view2131756639;

  @UiThread
  public SearchShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent under source. The quoted text names the
    // field, and for the cancel view also the method, in that error.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.title_search_shop, "field 'mSearchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.title_search_shop_cancle, "field 'mTextCancle' and method 'onClick'");
    target.mTextCancle = Utils.castView(view, R.id.title_search_shop_cancle, "field 'mTextCancle'", TextView.class);
    view2131756639 = view;
    // DebouncingOnClickListener drops a repeat click that arrives while the previous one is still
    // being handled, so finish is not called twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.search_shop_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_shop_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnTop = Utils.findRequiredViewAsType(source, R.id.search_shop_btn_top, "field 'mBtnTop'", Button.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawables are resolved against the source view's context and are not cleared by unbind.
    target.searchView = ContextCompat.getDrawable(context, R.drawable.icon_search);
    target.searchClose = ContextCompat.getDrawable(context, R.drawable.icon_new_search_close);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;
    target.mTextCancle = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mBtnTop = null;

    // The listener is removed while the reference is still held, and only then is the reference
    // dropped.
    view2131756639.setOnClickListener(null);
    view2131756639 = null;

    this.target = null;
  }
}
