/*
 * Connects the weight detail fragment's layout to its view fields and its click handler. The
 * constructor looks up thirteen views in the given root and stores each on the target. It also
 * routes clicks on three text views to the target's onClick through a debouncing listener. unbind
 * reverses this by nulling every field and detaching the listeners. Binding happens once per view
 * hierarchy, and unbind may run only once afterwards, since it clears target and a second call
 * throws.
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

public class WeightDetailFragment_ViewBinding<T extends WeightDetailFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; that null is also how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Keeps the view found for tv_tizhongd_advice_play so that unbind can remove the click listener
   * set on it.
   */
  private View view2131755654;

  /**
   * Keeps the auto-measure view for the same reason.
   */
  private View view2131755656;

  /**
   * Keeps the hand-measure view for the same reason.
   */
  private View view2131755657;

  @UiThread
  public WeightDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTizhongdTizhongvalue = Utils.findRequiredViewAsType(source, R.id.tv_tizhongd_tizhongvalue, "field 'tvTizhongdTizhongvalue'", TextView.class);
    target.tvTizhongdTime = Utils.findRequiredViewAsType(source, R.id.tv_tizhongd_time, "field 'tvTizhongdTime'", TextView.class);
    target.ivTizhongdLevel01 = Utils.findRequiredViewAsType(source, R.id.iv_tizhongd_level_01, "field 'ivTizhongdLevel01'", ImageView.class);
    target.ivTizhongdLevel02 = Utils.findRequiredViewAsType(source, R.id.iv_tizhongd_level_02, "field 'ivTizhongdLevel02'", ImageView.class);
    target.ivTizhongdLevel03 = Utils.findRequiredViewAsType(source, R.id.iv_tizhongd_level_03, "field 'ivTizhongdLevel03'", ImageView.class);
    target.ivTizhongdLevel04 = Utils.findRequiredViewAsType(source, R.id.iv_tizhongd_level_04, "field 'ivTizhongdLevel04'", ImageView.class);
    target.ivTizhongdLevel05 = Utils.findRequiredViewAsType(source, R.id.iv_tizhongd_level_05, "field 'ivTizhongdLevel05'", ImageView.class);
    target.ivTizhongdLevel06 = Utils.findRequiredViewAsType(source, R.id.iv_tizhongd_level_06, "field 'ivTizhongdLevel06'", ImageView.class);
    // The view is found as a plain View first, so the same instance can be cast into the field,
    // saved for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_tizhongd_advice_play, "field 'tvTizhongdAdvicePlay' and method 'onClick'");
    target.tvTizhongdAdvicePlay = Utils.castView(view, R.id.tv_tizhongd_advice_play, "field 'tvTizhongdAdvicePlay'", TextView.class);
    view2131755654 = view;
    // The debouncing listener filters rapid repeat taps, so a double tap reaches onClick once. All
    // three clickable views share the one onClick, which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTizhongdAdviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_tizhongd_advice_detail, "field 'tvTizhongdAdviceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weight_auto_measure, "field 'tvWeightAutoMeasure' and method 'onClick'");
    target.tvWeightAutoMeasure = Utils.castView(view, R.id.tv_weight_auto_measure, "field 'tvWeightAutoMeasure'", TextView.class);
    view2131755656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weight_hand_measure, "field 'tvWeightHandMeasure' and method 'onClick'");
    target.tvWeightHandMeasure = Utils.castView(view, R.id.tv_weight_hand_measure, "field 'tvWeightHandMeasure'", TextView.class);
    view2131755657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWeightDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_weight_detail_bottom, "field 'llWeightDetailBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of writing to the fields of a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTizhongdTizhongvalue = null;
    target.tvTizhongdTime = null;
    target.ivTizhongdLevel01 = null;
    target.ivTizhongdLevel02 = null;
    target.ivTizhongdLevel03 = null;
    target.ivTizhongdLevel04 = null;
    target.ivTizhongdLevel05 = null;
    target.ivTizhongdLevel06 = null;
    target.tvTizhongdAdvicePlay = null;
    target.tvTizhongdAdviceDetail = null;
    target.tvWeightAutoMeasure = null;
    target.tvWeightHandMeasure = null;
    target.llWeightDetailBottom = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, each of which
    // captures target.
    view2131755654.setOnClickListener(null);
    view2131755654 = null;
    view2131755656.setOnClickListener(null);
    view2131755656 = null;
    view2131755657.setOnClickListener(null);
    view2131755657 = null;

    this.target = null;
  }
}
