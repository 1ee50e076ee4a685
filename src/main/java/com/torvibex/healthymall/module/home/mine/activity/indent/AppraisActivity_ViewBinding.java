/*
 * Connects AppraisActivity's seven view fields to views found by id under a source view, and
 * disconnects them again. The constructor fills each field; unbind sets the same fields back to
 * null and then clears its own target.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AppraisActivity_ViewBinding<T extends AppraisActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppraisActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both the id and the type; a missing or wrongly typed view throws, and the
    // field name string is used in that error message.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.logisticsRecycle = Utils.findRequiredViewAsType(source, R.id.logistics_recycle, "field 'logisticsRecycle'", LRecyclerView.class);
    target.appraise_ischeck = Utils.findRequiredViewAsType(source, R.id.appraise_ischeck, "field 'appraise_ischeck'", CheckBox.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.appraise_ping = Utils.findRequiredViewAsType(source, R.id.appraise_ping, "field 'appraise_ping'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.logisticsRecycle = null;
    target.appraise_ischeck = null;
    target.titleTvlL = null;
    target.appraise_ping = null;

    // Dropping the reference lets the activity be collected even if this object is kept.
    this.target = null;
  }
}
