/*
 * Connects a shop cart activity's fields to the views inside a given source view, and later undoes
 * that. The constructor finds each view by id, fails if one is missing or has the wrong type,
 * gives the back area a debounced click that calls onClickBack, and loads the left title drawable
 * from the source's context. unbind can only come after construction and can run only once. It
 * nulls the view fields, removes the listener and drops the target, and a second call throws.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;
import com.classic.common.MultipleStatusView;

public class ShopCartActivity_ViewBinding<T extends ShopCartActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back area's view only so that unbind can remove the click listener that the
   * constructor set on it, because the target has no field for this view.
   */
  private View titleTvlView;

  @UiThread
  public ShopCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTvL = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvL'", TextView.class);
    target.mTitleTvC = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvC'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.shop_cart_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_shop_cart_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.mStateBtnEmpty = Utils.findRequiredViewAsType(source, R.id.shop_cart_stateBtn_empty, "field 'mStateBtnEmpty'", StateButton.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layout_shop_cart_data, "field 'layoutData'", LinearLayout.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.shop_cart_expandableListView, "field 'mExpandableListView'", ExpandableListView.class);
    // editAll is read from title_tvr, the right-hand title view, even though it sits among the
    // cart's own views.
    target.editAll = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'editAll'", TextView.class);
    target.mAllPrice = Utils.findRequiredViewAsType(source, R.id.shop_cart_allPrice, "field 'mAllPrice'", TextView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.shop_cart_stateBtn_pay, "field 'mPay'", StateButton.class);
    target.mDel = Utils.findRequiredViewAsType(source, R.id.shop_cart_stateBtn_del, "field 'mDel'", StateButton.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.shop_cart_select_all, "field 'mSelectAll'", CheckBox.class);
    target.mStateLL = Utils.findRequiredViewAsType(source, R.id.shop_cart_state, "field 'mStateLL'", LinearLayout.class);
    target.mDeLL = Utils.findRequiredViewAsType(source, R.id.shop_cart_del, "field 'mDeLL'", LinearLayout.class);
    View view;
    // Only a click method is bound here and no field, so this view stays reachable only through
    // titleTvlView.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClickBack'");
    titleTvlView = view;
    // The debouncing listener ignores a second click that arrives before the first has settled, so
    // a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is resolved through the source view's context, so it uses the same resources
    // and theme as the inflated layout.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a repeated unbind throw instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTitleTvL = null;
    target.mTitleTvC = null;
    target.mMultipleStatusView = null;
    target.layoutEmpty = null;
    target.mStateBtnEmpty = null;
    target.layoutData = null;
    target.mExpandableListView = null;
    target.editAll = null;
    target.mAllPrice = null;
    target.mPay = null;
    target.mDel = null;
    target.mSelectAll = null;
    target.mStateLL = null;
    target.mDeLL = null;

    // Removing the listener breaks the link from the view back to the target through the anonymous
    // listener.
    titleTvlView.setOnClickListener(null);
    titleTvlView = null;

    // Cleared last, after every field, so that the guard above sees this binding as already used.
    this.target = null;
  }
}
