/*
 * Binds six view fields of a BlueFatScaleActivity to views looked up by resource id under a given
 * root view, and clears them again on unbind. The constructor fills the fields and unbind empties
 * them, in that order, once.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class BlueFatScaleActivity_ViewBinding<T extends BlueFatScaleActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks this binding as already
   * released.
   */
  protected T target;

  @UiThread
  public BlueFatScaleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view has another type, so a layout change breaks binding at once rather than later.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.ivWeightScale = Utils.findRequiredViewAsType(source, R.id.iv_weight_scale, "field 'ivWeightScale'", ImageView.class);
    target.afsStart = Utils.findRequiredViewAsType(source, R.id.afs_start, "field 'afsStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once only: the second call finds target null, because it was cleared below, and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.ivWeightScale = null;
    target.afsStart = null;

    // Dropping the reference lets the activity be collected and arms the check above.
    this.target = null;
  }
}
