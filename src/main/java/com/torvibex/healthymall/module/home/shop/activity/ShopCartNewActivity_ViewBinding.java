/*
 * Binds the newer shop cart activity's views and drawables to its fields and wires four click
 * sources to its single onClick(View). The constructor looks up each view by id in the source
 * view, and it fails if a view is missing or has the wrong type. Two of the clickable views are
 * also stored as fields, and the other two only receive a listener. The check and back drawables
 * are loaded last from the source's context. unbind must follow construction and may run once. It
 * nulls the view fields, removes all four listeners and drops the target.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;
import com.classic.common.MultipleStatusView;

public class ShopCartNewActivity_ViewBinding<T extends ShopCartNewActivity> implements Unbinder {
  protected T target;

  /**
   * These four views hold the listeners set in the constructor, and they are kept only so that
   * unbind can detach them.
   */
  private View titleTvrView;

  private View payView;

  private View titleTvlView;

  private View selectAllView;

  @UiThread
  public ShopCartNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mIBtnBlack is typed as a TextView and is read from title_tvl, the left title view.
    target.mIBtnBlack = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mIBtnBlack'", TextView.class);
    target.mTitleTvC = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvC'", TextView.class);
    // A view that is both a field and a click source is looked up once and then cast, so the field
    // and the listener share the same instance.
    View view = Utils.findRequiredView(source, R.id.title_tvr, "field 'mTextState' and method 'onClick'");
    target.mTextState = Utils.castView(view, R.id.title_tvr, "field 'mTextState'", TextView.class);
    titleTvrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view p0 to the one onClick, which has to tell the four
        // sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.mTextPrice, "field 'mTextPrice'", TextView.class);
    target.mTextSum = Utils.findRequiredViewAsType(source, R.id.mTextSum, "field 'mTextSum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mSelectImage only displays state, while the separate mSelectALL view receives the select-all
    // click.
    target.mSelectImage = Utils.findRequiredViewAsType(source, R.id.mSelectImage, "field 'mSelectImage'", ImageView.class);
    // The pay button follows the same lookup-then-cast pattern, so the Button field and its
    // listener point to one view.
    view = Utils.findRequiredView(source, R.id.mBtnPay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.mBtnPay, "field 'mBtnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.shop_cart_new_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_shop_cart_new_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.mStateBtnEmpty = Utils.findRequiredViewAsType(source, R.id.shop_cart_stateBtn_new_empty, "field 'mStateBtnEmpty'", StateButton.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layout_shop_cart_new_data, "field 'layoutData'", LinearLayout.class);
    // The back area has no field, so its view is kept in titleTvlView purely for unbinding.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSelectALL, "method 'onClick'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Drawables are resolved through the source view's context, so they follow the resources and
    // theme of the inflated layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Both check-state drawables are loaded once here so that the activity can switch between them
    // without reloading.
    target.mCheckDef = ContextCompat.getDrawable(context, R.drawable.icon_new_check_def);
    target.mCheckSel = ContextCompat.getDrawable(context, R.drawable.icon_new_check_sel);
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mIBtnBlack = null;
    target.mTitleTvC = null;
    target.mTextState = null;
    target.mTextPrice = null;
    target.mTextSum = null;
    target.mRecyclerView = null;
    target.mSelectImage = null;
    target.mBtnPay = null;
    target.mMultipleStatusView = null;
    target.layoutEmpty = null;
    target.mStateBtnEmpty = null;
    target.layoutData = null;

    // Each listener is removed before its view is dropped, so that the views no longer reach the
    // target through the anonymous listeners.
    titleTvrView.setOnClickListener(null);
    titleTvrView = null;

    payView.setOnClickListener(null);
    payView = null;

    titleTvlView.setOnClickListener(null);
    titleTvlView = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;

    // Cleared last, after all fields and listeners, so that the guard marks this binding as spent.
    this.target = null;
  }
}
