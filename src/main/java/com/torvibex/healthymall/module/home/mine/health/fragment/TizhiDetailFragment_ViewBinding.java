/*
 * Attaches a TizhiDetailFragment to its inflated layout. The constructor resolves every required
 * view into the fragment's fields and routes clicks on the advice view and both measure buttons to
 * the fragment's onClick. unbind clears those fields and listeners again. It must be called
 * exactly once, and the source view passed at construction must contain all the listed ids.
 */
package com.torvibex.healthymall.module.home.mine.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class TizhiDetailFragment_ViewBinding<T extends TizhiDetailFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, which lets a repeated unbind be detected and rejected.
   */
  protected T target;

  /**
   * The binding's own reference to the advice view. unbind needs it to remove the listener after
   * the fragment's field is already null. The two fields that follow do the same for the measure
   * buttons.
   */
  private View tvTizhidAdvicePlayView;

  private View tvTizhiAutoMeasureView;

  private View tvTizhiHandMeasureView;

  @UiThread
  public TizhiDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once with the quoted field description in the message, so layout
    // mismatches show up when binding rather than on first use.
    target.tvTizhidTizhivalue = Utils.findRequiredViewAsType(source, R.id.tv_tizhid_tizhivalue, "field 'tvTizhidTizhivalue'", TextView.class);
    target.tvTizhidTime = Utils.findRequiredViewAsType(source, R.id.tv_tizhid_time, "field 'tvTizhidTime'", TextView.class);
    target.ivTizhidLevel01 = Utils.findRequiredViewAsType(source, R.id.iv_tizhid_level_01, "field 'ivTizhidLevel01'", ImageView.class);
    target.ivTizhidLevel02 = Utils.findRequiredViewAsType(source, R.id.iv_tizhid_level_02, "field 'ivTizhidLevel02'", ImageView.class);
    target.ivTizhidLevel03 = Utils.findRequiredViewAsType(source, R.id.iv_tizhid_level_03, "field 'ivTizhidLevel03'", ImageView.class);
    target.ivTizhidLevel04 = Utils.findRequiredViewAsType(source, R.id.iv_tizhid_level_04, "field 'ivTizhidLevel04'", ImageView.class);
    // The untyped lookup comes before the cast so that one View can be kept both in the fragment
    // field and in the binding field used for listener cleanup.
    view = Utils.findRequiredView(source, R.id.tv_tizhid_advice_play, "field 'tvTizhidAdvicePlay' and method 'onClick'");
    target.tvTizhidAdvicePlay = Utils.castView(view, R.id.tv_tizhid_advice_play, "field 'tvTizhidAdvicePlay'", TextView.class);
    tvTizhidAdvicePlayView = view;
    // Each debouncing listener drops rapid repeat taps and then calls target.onClick. That shared
    // method picks its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTizhidAdviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_tizhid_advice_detail, "field 'tvTizhidAdviceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tizhi_auto_measure, "field 'tvTizhiAutoMeasure' and method 'onClick'");
    target.tvTizhiAutoMeasure = Utils.castView(view, R.id.tv_tizhi_auto_measure, "field 'tvTizhiAutoMeasure'", TextView.class);
    tvTizhiAutoMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tizhi_hand_measure, "field 'tvTizhiHandMeasure' and method 'onClick'");
    target.tvTizhiHandMeasure = Utils.castView(view, R.id.tv_tizhi_hand_measure, "field 'tvTizhiHandMeasure'", TextView.class);
    tvTizhiHandMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTizhiDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_tizhi_detail_bottom, "field 'llTizhiDetailBottom'", LinearLayout.class);
    // The more-data view is only looked up and stored; no listener is attached to it here.
    target.tvTizhidMoreData = Utils.findRequiredViewAsType(source, R.id.tv_tizhid_more_data, "field 'tvTizhidMoreData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and fails here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every bound view is released, so the fragment no longer keeps its destroyed view tree
    // reachable.
    target.tvTizhidTizhivalue = null;
    target.tvTizhidTime = null;
    target.ivTizhidLevel01 = null;
    target.ivTizhidLevel02 = null;
    target.ivTizhidLevel03 = null;
    target.ivTizhidLevel04 = null;
    target.tvTizhidAdvicePlay = null;
    target.tvTizhidAdviceDetail = null;
    target.tvTizhiAutoMeasure = null;
    target.tvTizhiHandMeasure = null;
    target.llTizhiDetailBottom = null;
    target.tvTizhidMoreData = null;

    // Removing the listeners breaks the link from each view back to the captured fragment.
    tvTizhidAdvicePlayView.setOnClickListener(null);
    tvTizhidAdvicePlayView = null;
    tvTizhiAutoMeasureView.setOnClickListener(null);
    tvTizhiAutoMeasureView = null;
    tvTizhiHandMeasureView.setOnClickListener(null);
    tvTizhiHandMeasureView = null;

    this.target = null;
  }
}
