/*
 * Binds the fragment's five view fields to their layout views by id when constructed, and sets
 * them back to null on unbind.
 */
package com.torvibex.healthymall.module.home.mine.attention.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ShopAttentionFragment_ViewBinding<T extends ShopAttentionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopAttentionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view has another type; the
    // quoted text names the field in that error.
    target.fragmentShopMulview = Utils.findRequiredViewAsType(source, R.id.fragment_shop_mulview, "field 'fragmentShopMulview'", MultipleStatusView.class);
    target.attentionCommodityRecycle = Utils.findRequiredViewAsType(source, R.id.attention_commodity_recycle, "field 'attentionCommodityRecycle'", LRecyclerView.class);
    target.attentionShopFragmentbgar = Utils.findRequiredViewAsType(source, R.id.attention_shop_fragmentbgar, "field 'attentionShopFragmentbgar'", BGARefreshLayout.class);
    target.attentionShopButton = Utils.findRequiredViewAsType(source, R.id.attention_shop_button, "field 'attentionShopButton'", Button.class);
    target.allindent_listview_butten = Utils.findRequiredViewAsType(source, R.id.allindent_listview_butten, "field 'allindent_listview_butten'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentShopMulview = null;
    target.attentionCommodityRecycle = null;
    target.attentionShopFragmentbgar = null;
    target.attentionShopButton = null;
    target.allindent_listview_butten = null;

    this.target = null;
  }
}
