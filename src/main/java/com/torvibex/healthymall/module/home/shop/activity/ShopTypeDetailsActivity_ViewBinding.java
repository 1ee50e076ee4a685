/*
 * Binds the views of a ShopTypeDetailsActivity into its fields: toolbar, title text, search text,
 * cart image, status view, refresh layout, list and a button. Clicks on three of these views go to
 * the target's onClick through one shared DebouncingOnClickListener, so onClick has to tell the
 * views apart by the View it receives. The constructor keeps those three views so that unbind can
 * detach the listener, and it also loads a drawable into titleLeft. unbind may run only once.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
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

/**
 * Binds ShopTypeDetailsActivity's views and routes clicks on title_tvl_l, title_std_search and
 * title_std_text_cart to target.onClick (hand-written in the form of the generated bindings).
 */
public class ShopTypeDetailsActivity_ViewBinding<T extends ShopTypeDetailsActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which uses it as the "already cleared" marker.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the shared listener.
   */
  private View titleTvlLView;

  /**
   * Kept only so that unbind can detach the shared listener.
   */
  private View titleSearchView;

  /**
   * Kept only so that unbind can detach the shared listener.
   */
  private View textCartView;

  @UiThread
  public ShopTypeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One instance serves all three clickable views and forwards the tapped view so that onClick
    // can branch on it.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleL = Utils.findRequiredViewAsType(source, R.id.title_std_tvl, "field 'mTitleL'", TextView.class);
    // mTitleSearch is a TextView while mTextCart is an ImageView, and castView fails with an error
    // naming the field if the layout holds a different type.
    View view = Utils.findRequiredView(source, R.id.title_std_search, "field 'mTitleSearch' and method 'onClick'");
    target.mTitleSearch = Utils.castView(view, R.id.title_std_search, "field 'mTitleSearch'", TextView.class);
    titleSearchView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.title_std_text_cart, "field 'mTextCart' and method 'onClick'");
    target.mTextCart = Utils.castView(view, R.id.title_std_text_cart, "field 'mTextCart'", ImageView.class);
    textCartView = view;
    view.setOnClickListener(click);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.shop_type_details_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_type_details_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_type_details_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.shop_type_details_topBtn, "field 'mTopBtn'", Button.class);
    // This view is bound only for its click, and no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlLView = view;
    view.setOnClickListener(click);

    Context context = source.getContext();
    // The drawable is resolved through the source view's context, and unbind leaves it in place.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind call after the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTitleL = null;
    target.mTitleSearch = null;
    target.mTextCart = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTopBtn = null;

    // Each stored view loses the shared listener, so nothing still reaches the target through that
    // listener.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    textCartView.setOnClickListener(null);
    textCartView = null;

    this.target = null;
  }
}
