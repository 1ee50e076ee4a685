/*
 * Binds views from an inflated layout into fields of an XueTangDetailFragment and sends clicks on
 * three of those views to the fragment's onClick. The constructor looks up each view by resource
 * ID and assigns it to the target, and keeps the three clickable views in its own fields. unbind
 * clears every assigned field and listener and then drops the target, so it can run only once
 * after construction.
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

public class XueTangDetailFragment_ViewBinding<T extends XueTangDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on this view and release the reference; the
   * two fields below serve the same purpose for their views.
   */
  private View advicePlayClickView;

  private View autoMeasureClickView;

  private View handMeasureClickView;

  @UiThread
  public XueTangDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the ID is missing from the
    // layout or the view has another type. A layout change therefore shows up at bind time rather
    // than as a later null.
    target.tvXuetangdXuetangvalue = Utils.findRequiredViewAsType(source, R.id.tv_xuetangd_xuetangvalue, "field 'tvXuetangdXuetangvalue'", TextView.class);
    target.tvXuetangdTime = Utils.findRequiredViewAsType(source, R.id.tv_xuetangd_time, "field 'tvXuetangdTime'", TextView.class);
    target.ivXuetangdLevel01 = Utils.findRequiredViewAsType(source, R.id.iv_xuetangd_level_01, "field 'ivXuetangdLevel01'", ImageView.class);
    target.ivXuetangdLevel02 = Utils.findRequiredViewAsType(source, R.id.iv_xuetangd_level_02, "field 'ivXuetangdLevel02'", ImageView.class);
    target.ivXuetangdLevel03 = Utils.findRequiredViewAsType(source, R.id.iv_xuetangd_level_03, "field 'ivXuetangdLevel03'", ImageView.class);
    target.ivXuetangdLevel04 = Utils.findRequiredViewAsType(source, R.id.iv_xuetangd_level_04, "field 'ivXuetangdLevel04'", ImageView.class);
    // Each clickable view is first found as a plain View and then cast for the field, so one
    // instance gets both the field assignment and the listener. The description string names both
    // the field and onClick for error messages.
    View view = Utils.findRequiredView(source, R.id.tv_xuetangd_advice_play, "field 'tvXuetangdAdvicePlay' and method 'onClick'");
    target.tvXuetangdAdvicePlay = Utils.castView(view, R.id.tv_xuetangd_advice_play, "field 'tvXuetangdAdvicePlay'", TextView.class);
    advicePlayClickView = view;
    // DebouncingOnClickListener passes the click to doClick, which hands the clicked view to the
    // fragment's single onClick. The fragment tells the three buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXuetangdAdviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_xuetangd_advice_detail, "field 'tvXuetangdAdviceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuetang_auto_measure, "field 'tvXuetangAutoMeasure' and method 'onClick'");
    target.tvXuetangAutoMeasure = Utils.castView(view, R.id.tv_xuetang_auto_measure, "field 'tvXuetangAutoMeasure'", TextView.class);
    autoMeasureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xuetang_hand_measure, "field 'tvXuetangHandMeasure' and method 'onClick'");
    target.tvXuetangHandMeasure = Utils.castView(view, R.id.tv_xuetang_hand_measure, "field 'tvXuetangHandMeasure'", TextView.class);
    handMeasureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llXuetangDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_xuetang_detail_bottom, "field 'llXuetangDetailBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after the target was cleared, is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvXuetangdXuetangvalue = null;
    target.tvXuetangdTime = null;
    target.ivXuetangdLevel01 = null;
    target.ivXuetangdLevel02 = null;
    target.ivXuetangdLevel03 = null;
    target.ivXuetangdLevel04 = null;
    target.tvXuetangdAdvicePlay = null;
    target.tvXuetangdAdviceDetail = null;
    target.tvXuetangAutoMeasure = null;
    target.tvXuetangHandMeasure = null;
    target.llXuetangDetailBottom = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures the target fragment.
    advicePlayClickView.setOnClickListener(null);
    advicePlayClickView = null;
    autoMeasureClickView.setOnClickListener(null);
    autoMeasureClickView = null;
    handMeasureClickView.setOnClickListener(null);
    handMeasureClickView = null;

    this.target = null;
  }
}
