/*
 * Binds the activity's @BindView fields: the constructor looks up each id in the source view and
 * assigns it with the expected type, and ButterKnife's findRequiredViewAsType throws if a view is
 * absent or of another type. unbind nulls every field and drops the target, so it may run only
 * once.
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

public class WeightScaleActivity_ViewBinding<T extends WeightScaleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WeightScaleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.ivWeightScaleGif = Utils.findRequiredViewAsType(source, R.id.iv_weight_scale_gif, "field 'ivWeightScaleGif'", ImageView.class);
    target.ivWeightScale = Utils.findRequiredViewAsType(source, R.id.iv_weight_scale, "field 'ivWeightScale'", ImageView.class);
    target.awsStart = Utils.findRequiredViewAsType(source, R.id.aws_start, "field 'awsStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after target was cleared, throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.ivWeightScaleGif = null;
    target.ivWeightScale = null;
    target.awsStart = null;

    this.target = null;
  }
}
