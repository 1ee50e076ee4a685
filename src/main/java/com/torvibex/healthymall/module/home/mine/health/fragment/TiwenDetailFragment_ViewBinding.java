/*
 * Connects a TiwenDetailFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and wires three of them to the fragment's single
 * onClick. unbind later undoes all of this. The binding keeps its own references to the three
 * clickable views, because unbind clears their listeners after the fragment's fields have already
 * been nulled. Construction runs on the UI thread with a source view that holds every listed id,
 * and each binding can be unbound only once.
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

public class TiwenDetailFragment_ViewBinding<T extends TiwenDetailFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * A separate handle on the clickable advice view, so unbind can still remove its listener. The
   * two measure-button View fields below serve the same role.
   */
  private View tvTiwendAdvicePlayView;

  private View tvTiwenAutoMeasureView;

  private View tvTiwenHandMeasureView;

  @UiThread
  public TiwenDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source. A
    // layout missing any of these views therefore fails at construction, not later inside the
    // fragment.
    target.tvTiwendTiwenvalue = Utils.findRequiredViewAsType(source, R.id.tv_tiwend_tiwenvalue, "field 'tvTiwendTiwenvalue'", TextView.class);
    target.tvTiwendTime = Utils.findRequiredViewAsType(source, R.id.tv_tiwend_time, "field 'tvTiwendTime'", TextView.class);
    target.ivTiwendLevel01 = Utils.findRequiredViewAsType(source, R.id.iv_tiwend_level_01, "field 'ivTiwendLevel01'", ImageView.class);
    target.ivTiwendLevel02 = Utils.findRequiredViewAsType(source, R.id.iv_tiwend_level_02, "field 'ivTiwendLevel02'", ImageView.class);
    target.ivTiwendLevel03 = Utils.findRequiredViewAsType(source, R.id.iv_tiwend_level_03, "field 'ivTiwendLevel03'", ImageView.class);
    target.ivTiwendLevel04 = Utils.findRequiredViewAsType(source, R.id.iv_tiwend_level_04, "field 'ivTiwendLevel04'", ImageView.class);
    target.ivTiwendLevel05 = Utils.findRequiredViewAsType(source, R.id.iv_tiwend_level_05, "field 'ivTiwendLevel05'", ImageView.class);
    target.ivTiwendLevel06 = Utils.findRequiredViewAsType(source, R.id.iv_tiwend_level_06, "field 'ivTiwendLevel06'", ImageView.class);
    // Clickable views are fetched untyped first and then cast. This lets the same View go into
    // both the fragment field and the binding's own field. A wrong widget type is reported with
    // the quoted field name.
    view = Utils.findRequiredView(source, R.id.tv_tiwend_advice_play, "field 'tvTiwendAdvicePlay' and method 'onClick'");
    target.tvTiwendAdvicePlay = Utils.castView(view, R.id.tv_tiwend_advice_play, "field 'tvTiwendAdvicePlay'", TextView.class);
    tvTiwendAdvicePlayView = view;
    // All three listeners forward to the same target.onClick, which tells the buttons apart by
    // view id. The debouncing wrapper filters rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTiwendAdviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_tiwend_advice_detail, "field 'tvTiwendAdviceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tiwen_auto_measure, "field 'tvTiwenAutoMeasure' and method 'onClick'");
    target.tvTiwenAutoMeasure = Utils.castView(view, R.id.tv_tiwen_auto_measure, "field 'tvTiwenAutoMeasure'", TextView.class);
    tvTiwenAutoMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiwen_hand_measure, "field 'tvTiwenHandMeasure' and method 'onClick'");
    target.tvTiwenHandMeasure = Utils.castView(view, R.id.tv_tiwen_hand_measure, "field 'tvTiwenHandMeasure'", TextView.class);
    tvTiwenHandMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTiwenDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_tiwen_detail_bottom, "field 'llTiwenDetailBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every view field lets the fragment outlive its view hierarchy without keeping those
    // views reachable.
    target.tvTiwendTiwenvalue = null;
    target.tvTiwendTime = null;
    target.ivTiwendLevel01 = null;
    target.ivTiwendLevel02 = null;
    target.ivTiwendLevel03 = null;
    target.ivTiwendLevel04 = null;
    target.ivTiwendLevel05 = null;
    target.ivTiwendLevel06 = null;
    target.tvTiwendAdvicePlay = null;
    target.tvTiwendAdviceDetail = null;
    target.tvTiwenAutoMeasure = null;
    target.tvTiwenHandMeasure = null;
    target.llTiwenDetailBottom = null;

    // The listeners are anonymous classes that capture target, so removing them stops the views
    // from referencing the fragment.
    tvTiwendAdvicePlayView.setOnClickListener(null);
    tvTiwendAdvicePlayView = null;
    tvTiwenAutoMeasureView.setOnClickListener(null);
    tvTiwenAutoMeasureView = null;
    tvTiwenHandMeasureView.setOnClickListener(null);
    tvTiwenHandMeasureView = null;

    this.target = null;
  }
}
