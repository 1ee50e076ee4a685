/*
 * ButterKnife binding for CommunityTypeActivity. The constructor finds each required view and
 * assigns it to the activity's fields, then loads five drawables into its fields. Four clickable
 * views (the sort-come text, the left and right title areas and the sort-price row) all forward to
 * the same target.onClick(View). Each passes the clicked view, so onClick can tell them apart by
 * id. unbind nulls the fields and detaches those four listeners, and a second call throws
 * IllegalStateException.
 */
package com.torvibex.healthymall.module.home.first.community;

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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CommunityTypeActivity_ViewBinding<T extends CommunityTypeActivity> implements Unbinder {
  protected T target;

  /**
   * These four view references exist only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View titleLeftView;

  private View titleRightView;

  private View sortPriceView;

  private View sortComeView;

  @UiThread
  public CommunityTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTvBlack = Utils.findRequiredViewAsType(source, R.id.title_commount_black, "field 'mTitleTvBlack'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_commount_text, "field 'mTitleText'", TextView.class);
    target.mTextIcon = Utils.findRequiredViewAsType(source, R.id.title_commount_icon, "field 'mTextIcon'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.comyType_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerViewL = Utils.findRequiredViewAsType(source, R.id.comType_leftRecyclerView, "field 'mRecyclerViewL'", RecyclerView.class);
    // One lookup serves both the mSortCome field and the click binding; castView then checks that
    // the found view is a TextView.
    view = Utils.findRequiredView(source, R.id.comType_sortCome, "field 'mSortCome' and method 'onClick'");
    target.mSortCome = Utils.castView(view, R.id.comType_sortCome, "field 'mSortCome'", TextView.class);
    sortComeView = view;
    // Every listener passes p0, the clicked view, so the single onClick in the activity receives
    // the view that was actually tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSortPriceText = Utils.findRequiredViewAsType(source, R.id.comType_sortPrice_text, "field 'mSortPriceText'", TextView.class);
    target.mSortPriceIcon = Utils.findRequiredViewAsType(source, R.id.comType_sortPrice_icon, "field 'mSortPriceIcon'", ImageView.class);
    target.mRecyclerViewR = Utils.findRequiredViewAsType(source, R.id.comType_rightRecyclerView, "field 'mRecyclerViewR'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comType_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.comType_butten, "field 'mTopBtn'", Button.class);
    // The title-left view has a click binding but no field, so it is reachable only through
    // titleLeftView.
    view = Utils.findRequiredView(source, R.id.title_commount_left, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commount_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clickable price-sort area is the enclosing row comType_sortPrice_ll, not the text or
    // icon bound above it.
    view = Utils.findRequiredView(source, R.id.comType_sortPrice_ll, "method 'onClick'");
    sortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // All five drawables are loaded once here and are not cleared by unbind.
    target.title_black = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
    target.title_cart = ContextCompat.getDrawable(context, R.drawable.detail_gouwuche);
    target.icon_sort_def = ContextCompat.getDrawable(context, R.drawable.icon_comysort_def);
    target.icon_sort_top = ContextCompat.getDrawable(context, R.drawable.icon_comysort_top);
    target.icon_sort_btm = ContextCompat.getDrawable(context, R.drawable.icon_comysort_btm);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so a repeated unbind fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvBlack = null;
    target.mTitleText = null;
    target.mTextIcon = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mRecyclerViewL = null;
    target.mSortCome = null;
    target.mSortPriceText = null;
    target.mSortPriceIcon = null;
    target.mRecyclerViewR = null;
    target.mRefreshLayout = null;
    target.mTopBtn = null;

    // Each listener is removed before its reference is dropped, so none of the four views keeps a
    // path back to the activity.
    sortComeView.setOnClickListener(null);
    sortComeView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    sortPriceView.setOnClickListener(null);
    sortPriceView = null;

    this.target = null;
  }
}
