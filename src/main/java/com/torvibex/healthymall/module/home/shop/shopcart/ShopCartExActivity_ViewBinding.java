/*
 * Connects a shop cart screen activity to its layout. The constructor looks up each required view
 * in the given root, casts it and stores it in the activity's fields, wires four of those views to
 * the activity's onViewClicked, and loads three drawables. unbind reverses this by clearing the
 * fields and detaching the listeners, and it may run only once per binding. The four private view
 * fields exist only so unbind can reach the views that carry listeners.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;
import com.classic.common.MultipleStatusView;

public class ShopCartExActivity_ViewBinding<T extends ShopCartExActivity> implements Unbinder {
  protected T target;

  /**
   * Kept for unbind, which must remove the click listener from this view; the next three fields
   * serve the same purpose for the other clickable views.
   */
  private View titleRightView;

  private View titleLeftLayoutView;

  private View selectAllView;

  private View submitView;

  /**
   * Each findRequired lookup throws if the id is missing from source or the view has the wrong
   * type, so the layout must contain every id used here. All four clickable views call
   * target.onViewClicked with the clicked view, so that method has to tell them apart by id.
   */
  @UiThread
  public ShopCartExActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIBtnBlack = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mIBtnBlack'", TextView.class);
    target.mTitleTvC = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tvr, "field 'mTextState' and method 'onViewClicked'");
    target.mTextState = Utils.castView(view, R.id.title_tvr, "field 'mTextState'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'mTitleTvlL' and method 'onViewClicked'");
    target.mTitleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'mTitleTvlL'", LinearLayout.class);
    titleLeftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.sce_expandableListView, "field 'mExpandableListView'", ExpandableListView.class);
    target.mImageAll = Utils.findRequiredViewAsType(source, R.id.sce_image_all, "field 'mImageAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sce_selectAll, "field 'mSelectAll' and method 'onViewClicked'");
    target.mSelectAll = Utils.castView(view, R.id.sce_selectAll, "field 'mSelectAll'", LinearLayout.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.sce_text_price, "field 'mTextPrice'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.sce_text_num, "field 'mTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sce_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.sce_btn, "field 'mBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.shop_cart_ex_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mLayoutData = Utils.findRequiredViewAsType(source, R.id.sce_layout_data, "field 'mLayoutData'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.sce_layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mSbtnEmpty = Utils.findRequiredViewAsType(source, R.id.sce_sbtn_empty, "field 'mSbtnEmpty'", StateButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawables are resolved through ContextCompat against the view's context, so the
    // activity's theme applies on every supported API level.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
    target.mCheckDef = ContextCompat.getDrawable(context, R.drawable.icon_new_check_def);
    target.mCheckSel = ContextCompat.getDrawable(context, R.drawable.icon_new_check_sel);
  }

  /**
   * Throws IllegalStateException on a second call, because target is cleared at the end of the
   * first. Subclasses that override this method must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mIBtnBlack = null;
    target.mTitleTvC = null;
    target.mTextState = null;
    target.mTitleTvlL = null;
    target.mExpandableListView = null;
    target.mImageAll = null;
    target.mSelectAll = null;
    target.mTextPrice = null;
    target.mTextNum = null;
    target.mBtn = null;
    target.mMultipleStatusView = null;
    target.mLayoutData = null;
    target.mLayoutEmpty = null;
    target.mSbtnEmpty = null;

    // The anonymous listeners hold the final target, so they are detached here; otherwise a view
    // that outlives the activity would keep it reachable.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftLayoutView.setOnClickListener(null);
    titleLeftLayoutView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Cleared last so that a repeated call fails the check at the top.
    this.target = null;
  }
}
