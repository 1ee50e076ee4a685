/*
 * Binding class that finds each annotated view of MineFragment in the inflated layout and assigns
 * it to the fragment's matching field, then clears those fields in unbind. The constructor is
 * marked for the UI thread. findRequiredViewAsType throws if an id is missing or has the wrong
 * type, and the quoted field name identifies which binding failed.
 */
package com.torvibex.healthymall.module.home.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Nineteen fields are bound in declaration order, and every one of them is required.
    target.mineHeadImage = Utils.findRequiredViewAsType(source, R.id.mine_headImage, "field 'mineHeadImage'", ImageView.class);
    target.mineLoginText = Utils.findRequiredViewAsType(source, R.id.mine_login_text, "field 'mineLoginText'", TextView.class);
    target.mineToolbar = Utils.findRequiredViewAsType(source, R.id.mine_toolbar, "field 'mineToolbar'", Toolbar.class);
    target.mineIntegral = Utils.findRequiredViewAsType(source, R.id.mine_integral, "field 'mineIntegral'", TextView.class);
    target.mineAddress = Utils.findRequiredViewAsType(source, R.id.mine_address, "field 'mineAddress'", TextView.class);
    target.mineHealth = Utils.findRequiredViewAsType(source, R.id.mine_health, "field 'mineHealth'", TextView.class);
    target.mineSetting = Utils.findRequiredViewAsType(source, R.id.mine_setting, "field 'mineSetting'", RelativeLayout.class);
    target.mineLove = Utils.findRequiredViewAsType(source, R.id.mine_love, "field 'mineLove'", TextView.class);
    target.mine_goods = Utils.findRequiredViewAsType(source, R.id.mine_goods, "field 'mine_goods'", RelativeLayout.class);
    target.mine_shop = Utils.findRequiredViewAsType(source, R.id.mine_shop, "field 'mine_shop'", RelativeLayout.class);
    target.mine_jiao = Utils.findRequiredViewAsType(source, R.id.mine_jiao, "field 'mine_jiao'", RelativeLayout.class);
    target.mine_jiao_text = Utils.findRequiredViewAsType(source, R.id.mine_jiao_text, "field 'mine_jiao_text'", TextView.class);
    target.mineIndentMarket = Utils.findRequiredViewAsType(source, R.id.mine_indent_market, "field 'mineIndentMarket'", TextView.class);
    target.mineIndentServe = Utils.findRequiredViewAsType(source, R.id.mine_indent_serve, "field 'mineIndentServe'", TextView.class);
    target.mine_goods_number = Utils.findRequiredViewAsType(source, R.id.mine_goods_number, "field 'mine_goods_number'", TextView.class);
    target.mine_shop_number = Utils.findRequiredViewAsType(source, R.id.mine_shop_number, "field 'mine_shop_number'", TextView.class);
    target.mineAct = Utils.findRequiredViewAsType(source, R.id.mine_act, "field 'mineAct'", TextView.class);
    target.mineGroup = Utils.findRequiredViewAsType(source, R.id.mine_group, "field 'mineGroup'", TextView.class);
    target.mineMyBuy = Utils.findRequiredViewAsType(source, R.id.mine_buy, "field 'mineMyBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each of the nineteen fields so the fragment no longer holds references into its
    // destroyed view tree.
    target.mineHeadImage = null;
    target.mineLoginText = null;
    target.mineToolbar = null;
    target.mineIntegral = null;
    target.mineAddress = null;
    target.mineHealth = null;
    target.mineSetting = null;
    target.mineLove = null;
    target.mine_goods = null;
    target.mine_shop = null;
    target.mine_jiao = null;
    target.mine_jiao_text = null;
    target.mineIndentMarket = null;
    target.mineIndentServe = null;
    target.mine_goods_number = null;
    target.mine_shop_number = null;
    target.mineAct = null;
    target.mineGroup = null;
    target.mineMyBuy = null;

    // Clearing target makes any later unbind call fail the check above.
    this.target = null;
  }
}
