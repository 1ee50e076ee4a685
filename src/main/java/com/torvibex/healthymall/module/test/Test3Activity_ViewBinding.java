/*
 * Binds the six title-bar fields of Test3Activity to views found by id under a source view, and
 * nulls them on unbind. Each lookup checks that the view exists and has the right type. After
 * unbind the target is cleared, so calling unbind twice throws IllegalStateException.
 */
package com.torvibex.healthymall.module.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class Test3Activity_ViewBinding<T extends Test3Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Test3Activity_ViewBinding(T target, View source) {
    this.target = target;

    // title_tvl_l must be a LinearLayout and title_text_shop_guan a Button; a layout with other
    // view types at these ids fails during binding.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTextShopStoreCart = Utils.findRequiredViewAsType(source, R.id.title_text_shop_store_cart, "field 'titleTextShopStoreCart'", TextView.class);
    target.titleTextShopGuan = Utils.findRequiredViewAsType(source, R.id.title_text_shop_guan, "field 'titleTextShopGuan'", Button.class);
    target.shopToolbar = Utils.findRequiredViewAsType(source, R.id.shop_toolbar, "field 'shopToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard rejects a repeated unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTextShopStoreCart = null;
    target.titleTextShopGuan = null;
    target.shopToolbar = null;

    this.target = null;
  }
}
