/*
 * Wires a ShopFragment to its layout. The constructor looks up each required view in source and
 * stores it in the fragment's fields. It also gives the cart row, the type row and the search text
 * debounced click listeners, all of which call the fragment's single onClick. unbind must follow
 * the constructor and run only once; it nulls the same fields and detaches those listeners.
 */
package com.torvibex.healthymall.module.home.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  /**
   * The three click targets are kept here because unbind must detach their listeners, and the
   * search text has no field on the fragment to reach it through.
   */
  private View mShopCartllView;

  private View mShopTypellView;

  private View mTextShopSearchView;

  @UiThread
  public ShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.shop_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.shop_fragment_butten = Utils.findRequiredViewAsType(source, R.id.shop_fragment_butten, "field 'shop_fragment_butten'", Button.class);
    View view;
    // A view that both fills a field and takes a click is looked up once without a type and then
    // cast, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.title_shop_cart_ll, "field 'mShopCartll' and method 'onClick'");
    target.mShopCartll = Utils.castView(view, R.id.title_shop_cart_ll, "field 'mShopCartll'", LinearLayout.class);
    mShopCartllView = view;
    // The debouncing listener drops further clicks until the main thread has run its re-enable
    // post, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopCartfl = Utils.findRequiredViewAsType(source, R.id.title_shop_cart_fl, "field 'mShopCartfl'", FrameLayout.class);
    target.mShopCartNum = Utils.findRequiredViewAsType(source, R.id.title_text_num, "field 'mShopCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_shop_type_ll, "field 'mShopTypell' and method 'onClick'");
    target.mShopTypell = Utils.castView(view, R.id.title_shop_type_ll, "field 'mShopTypell'", LinearLayout.class);
    mShopTypellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search text is bound only for its click; the fragment gets no reference to it.
    view = Utils.findRequiredView(source, R.id.title_textShopSearch, "method 'onClick'");
    mTextShopSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.shop_fragment_butten = null;
    target.mShopCartll = null;
    target.mShopCartfl = null;
    target.mShopCartNum = null;
    target.mShopTypell = null;

    // Removing the listeners drops the references the anonymous classes hold to the fragment.
    mShopCartllView.setOnClickListener(null);
    mShopCartllView = null;
    mShopTypellView.setOnClickListener(null);
    mShopTypellView = null;
    mTextShopSearchView.setOnClickListener(null);
    mTextShopSearchView = null;

    this.target = null;
  }
}
