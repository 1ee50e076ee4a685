/*
 * Connects GoodsFragment's view fields to views found by id in a source view and routes clicks on
 * seven of them to the fragment's single onClick method. The constructor is marked for the UI
 * thread and expects a source view that already contains every required id. unbind undoes the work
 * by nulling the fields, detaching the click listeners and dropping the target, and may be called
 * only once.
 */
package com.torvibex.healthymall.module.home.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; nulled afterwards.
   */
  protected T target;

  /**
   * The clickable views are kept in their own fields so unbind can detach their listeners; the
   * store view has no fragment field at all, so this set holds its only reference here.
   */
  private View view2131756397;

  private View view2131756406;

  private View view2131756405;

  private View view2131756407;

  private View view2131756408;

  private View view2131756409;

  private View view2131756404;

  @UiThread
  public GoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Plain fields are looked up and cast in one step; findRequiredViewAsType throws when the id
    // is absent or the view has another type.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.fragment_goods_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.lfgc_bGABanner, "field 'mBGABanner'", BGABanner.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.lfgc_text_name, "field 'mTextName'", TextView.class);
    target.mTextFreight = Utils.findRequiredViewAsType(source, R.id.lfgc_text_freight, "field 'mTextFreight'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.lfgc_text_num, "field 'mTextNum'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.lfgc_text_price, "field 'mTextPrice'", TextView.class);
    target.mTextMarkPrice = Utils.findRequiredViewAsType(source, R.id.lfgc_text_mark_price, "field 'mTextMarkPrice'", TextView.class);
    target.mTextEvaluate = Utils.findRequiredViewAsType(source, R.id.lfgc_text_evaluate, "field 'mTextEvaluate'", TextView.class);
    // Clickable views are found first as a plain View so the same object can take the listener,
    // then cast for the fragment's typed field; the description string names both field and method
    // for the error raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.lfgc_text_see, "field 'mTextSee' and method 'onClick'");
    target.mTextSee = Utils.castView(view, R.id.lfgc_text_see, "field 'mTextSee'", TextView.class);
    view2131756397 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, then
    // forwards the view to the fragment, so onClick has to tell the buttons apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImageUserHead = Utils.findRequiredViewAsType(source, R.id.lfgc_image_userHead, "field 'mImageUserHead'", ImageView.class);
    target.mTextUsernName = Utils.findRequiredViewAsType(source, R.id.lfgc_text_usernName, "field 'mTextUsernName'", TextView.class);
    target.mTextUserContent = Utils.findRequiredViewAsType(source, R.id.lfgc_text_userContent, "field 'mTextUserContent'", TextView.class);
    target.mTextLimit = Utils.findRequiredViewAsType(source, R.id.lfgc_text_limit, "field 'mTextLimit'", TextView.class);
    // The view variable is reused for each clickable view, so it is stored in its own field right
    // after lookup, before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.lfgc_text_love, "field 'lfgc_text_love' and method 'onClick'");
    target.lfgc_text_love = Utils.castView(view, R.id.lfgc_text_love, "field 'lfgc_text_love'", Button.class);
    view2131756406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lfgc_text_shop follows the same find, cast, store and listen steps as the love button.
    view = Utils.findRequiredView(source, R.id.lfgc_text_shop, "field 'lfgc_text_shop' and method 'onClick'");
    target.lfgc_text_shop = Utils.castView(view, R.id.lfgc_text_shop, "field 'lfgc_text_shop'", Button.class);
    view2131756405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lfgc_text_shopping, "field 'lfgc_text_shopping' and method 'onClick'");
    target.lfgc_text_shopping = Utils.castView(view, R.id.lfgc_text_shopping, "field 'lfgc_text_shopping'", Button.class);
    view2131756407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImageShop = Utils.findRequiredViewAsType(source, R.id.lfgc_image_shop, "field 'mImageShop'", ImageView.class);
    target.mTextShopName = Utils.findRequiredViewAsType(source, R.id.lfgc_text_shopName, "field 'mTextShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lfgc_text_addShopCart, "field 'mTextAddShopCart' and method 'onClick'");
    target.mTextAddShopCart = Utils.castView(view, R.id.lfgc_text_addShopCart, "field 'mTextAddShopCart'", TextView.class);
    view2131756408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lfgc_text_pay, "field 'mTextPay' and method 'onClick'");
    target.mTextPay = Utils.castView(view, R.id.lfgc_text_pay, "field 'mTextPay'", TextView.class);
    view2131756409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEvaluateLL = Utils.findRequiredViewAsType(source, R.id.lfgc_evaluate_ll, "field 'mEvaluateLL'", LinearLayout.class);
    // The store view is looked up only for its click, so no cast is done and no fragment field is
    // set.
    view = Utils.findRequiredView(source, R.id.lfgc_text_store, "method 'onClick'");
    view2131756404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field the constructor set so the fragment drops its references to the bound
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, as target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMultipleStatusView = null;
    target.mBGABanner = null;
    target.mTextName = null;
    target.mTextFreight = null;
    target.mTextNum = null;
    target.mTextPrice = null;
    target.mTextMarkPrice = null;
    target.mTextEvaluate = null;
    target.mTextSee = null;
    target.mImageUserHead = null;
    target.mTextUsernName = null;
    target.mTextUserContent = null;
    target.mTextLimit = null;
    target.lfgc_text_love = null;
    target.lfgc_text_shop = null;
    target.lfgc_text_shopping = null;
    target.mImageShop = null;
    target.mTextShopName = null;
    target.mTextAddShopCart = null;
    target.mTextPay = null;
    target.mEvaluateLL = null;

    // Listeners are detached before the view fields are cleared, because the anonymous listeners
    // hold the fragment and the views would otherwise keep it reachable.
    view2131756397.setOnClickListener(null);
    view2131756397 = null;
    view2131756406.setOnClickListener(null);
    view2131756406 = null;
    view2131756405.setOnClickListener(null);
    view2131756405 = null;
    view2131756407.setOnClickListener(null);
    view2131756407 = null;
    view2131756408.setOnClickListener(null);
    view2131756408 = null;
    view2131756409.setOnClickListener(null);
    view2131756409 = null;
    view2131756404.setOnClickListener(null);
    view2131756404 = null;

    // Clearing target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
