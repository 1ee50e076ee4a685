/*
 * Connects CommodityAttentionFragment's five annotated fields to views in its layout. The
 * constructor finds each id in the source view and assigns it to the matching field. unbind nulls
 * those fields and can run only once.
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

public class CommodityAttentionFragment_ViewBinding<T extends CommodityAttentionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommodityAttentionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.fragmentCommodityMulview = Utils.findRequiredViewAsType(source, R.id.fragment_commodity_mulview, "field 'fragmentCommodityMulview'", MultipleStatusView.class);
    target.attentionCommodityRecycle = Utils.findRequiredViewAsType(source, R.id.attention_commodity_recycle, "field 'attentionCommodityRecycle'", LRecyclerView.class);
    target.attentionCommodityFragmentbgar = Utils.findRequiredViewAsType(source, R.id.attention_commodity_fragmentbgar, "field 'attentionCommodityFragmentbgar'", BGARefreshLayout.class);
    target.attentionCommodityButton = Utils.findRequiredViewAsType(source, R.id.attention_commodity_button, "field 'attentionCommodityButton'", Button.class);
    target.allindent_listview_butten = Utils.findRequiredViewAsType(source, R.id.allindent_listview_butten, "field 'allindent_listview_butten'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentCommodityMulview = null;
    target.attentionCommodityRecycle = null;
    target.attentionCommodityFragmentbgar = null;
    target.attentionCommodityButton = null;
    target.allindent_listview_butten = null;

    // Clearing target is what marks these bindings as released for the check above.
    this.target = null;
  }
}
