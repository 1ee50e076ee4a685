/*
 * Binds the views of a ShopTypeActivity into its fields and routes clicks on the search text and
 * the left title view to its onClick. The constructor does every lookup against the given source
 * view, keeps the two clickable views so that unbind can detach their listeners, and loads a
 * drawable into titleLeft. unbind clears the view fields and listeners and may run only once,
 * because a second call throws.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Context;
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

/**
 * Binds ShopTypeActivity's views and routes clicks on title_tvl_l and sta_text_search to
 * target.onClick (hand-written in the form of the generated bindings).
 */
public class ShopTypeActivity_ViewBinding<T extends ShopTypeActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which uses it as the "already cleared" marker.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener the constructor set.
   */
  private View titleTvlLView;

  /**
   * Kept only so that unbind can remove the listener the constructor set.
   */
  private View textSearchView;

  @UiThread
  public ShopTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleL = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleL'", TextView.class);
    target.mTitleC = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleC'", TextView.class);
    // Looked up once as a plain View so that it can be cast into mTextSearch and also receive the
    // click listener, and the description string names both uses in the error if the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.sta_text_search, "field 'mTextSearch' and method 'onClick'");
    target.mTextSearch = Utils.castView(view, R.id.sta_text_search, "field 'mTextSearch'", TextView.class);
    textSearchView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an earlier one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerViewL = Utils.findRequiredViewAsType(source, R.id.st_recyclerView_left, "field 'mRecyclerViewL'", RecyclerView.class);
    target.mRecyclerViewR = Utils.findRequiredViewAsType(source, R.id.st_recyclerView_right, "field 'mRecyclerViewR'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.sta_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // This view is bound only for its click, and no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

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
    target.mTitleC = null;
    target.mTextSearch = null;
    target.mRecyclerViewL = null;
    target.mRecyclerViewR = null;
    target.mMultipleStatusView = null;

    // Removing the listeners drops the anonymous listeners, which hold references to the target.
    textSearchView.setOnClickListener(null);
    textSearchView = null;
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;

    this.target = null;
  }
}
