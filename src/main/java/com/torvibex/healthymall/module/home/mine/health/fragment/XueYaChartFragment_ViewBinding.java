/*
 * Binds the chart fragment's line chart and advice text view by id when constructed, and clears
 * both fields on unbind. Lookup fails if either id is missing from the source view. After the
 * first unbind the target is null, so a second unbind throws IllegalStateException.
 */
package com.torvibex.healthymall.module.home.mine.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.github.mikephil.charting.charts.LineChart;

public class XueYaChartFragment_ViewBinding<T extends XueYaChartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public XueYaChartFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.idFgWeightLinechart = Utils.findRequiredViewAsType(source, R.id.id_fg_weight_linechart, "field 'idFgWeightLinechart'", LineChart.class);
    target.tvFgWeightAdvice = Utils.findRequiredViewAsType(source, R.id.tv_fg_weight_advice, "field 'tvFgWeightAdvice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idFgWeightLinechart = null;
    target.tvFgWeightAdvice = null;

    this.target = null;
  }
}
