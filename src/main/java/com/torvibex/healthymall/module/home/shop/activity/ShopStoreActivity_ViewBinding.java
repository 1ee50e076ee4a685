/*
 * Binds the views of a shop store screen onto the fields of a ShopStoreActivity or its subclass,
 * sends clicks on two of them to the target's onClick, and later undoes all of it. The constructor
 * looks up each view by id in the given source view, and the ButterKnife helpers throw if an id is
 * absent or the view has the wrong type. It keeps the two click targets so that unbind can detach
 * their listeners. unbind clears the target's view fields, and because the target is nulled at the
 * end, a second call throws.
 */
package com.torvibex.healthymall.module.home.shop.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.RoundCornerImageView;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ShopStoreActivity_ViewBinding<T extends ShopStoreActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, and that null state is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the cart view.
   */
  private View textCartView;

  private View titleTvlLView;

  @UiThread
  public ShopStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.shop_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitlel = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitlel'", TextView.class);
    target.mTitlec = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitlec'", TextView.class);
    target.title_text_shop_name = Utils.findRequiredViewAsType(source, R.id.title_text_shop_name, "field 'title_text_shop_name'", TextView.class);
    target.title_text_shop_guan = Utils.findRequiredViewAsType(source, R.id.title_text_shop_guan, "field 'title_text_shop_guan'", ImageView.class);
    target.mTitle_rciv_shop_logo = Utils.findRequiredViewAsType(source, R.id.title_rciv_shop_logo, "field 'mTitle_rciv_shop_logo'", RoundCornerImageView.class);
    target.mTitleShopStorell = Utils.findRequiredViewAsType(source, R.id.title_shop_store_ll, "field 'mTitleShopStorell'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_store_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_store_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.shop_store_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // The cart view serves as both a field and a click target, so the description names both for
    // the error message if the id is absent.
    View view = Utils.findRequiredView(source, R.id.title_text_shop_store_cart, "field 'textCart' and method 'onClick'");
    target.textCart = Utils.castView(view, R.id.title_text_shop_store_cart, "field 'textCart'", TextView.class);
    textCartView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.shop_store_topBtn, "field 'mTopBtn'", Button.class);
    // The back view has no field on the target and is bound only for its click. It shares onClick
    // with the cart, so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is loaded once, at bind time, from the source view's context.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails at once instead of
    // working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTitlel = null;
    target.mTitlec = null;
    target.title_text_shop_name = null;
    target.title_text_shop_guan = null;
    target.mTitle_rciv_shop_logo = null;
    target.mTitleShopStorell = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMultipleStatusView = null;
    target.textCart = null;
    target.mTopBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the target.
    textCartView.setOnClickListener(null);
    textCartView = null;
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;

    this.target = null;
  }
}
