/*
 * Binds seven view fields of a BluePressureActivity, the title bar plus the image area, start and
 * history views, to views found by id under a root view. It releases them again on unbind.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class BluePressureActivity_ViewBinding<T extends BluePressureActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which then marks the binding as released.
   */
  protected T target;

  @UiThread
  public BluePressureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name,
    // so layout and field types must stay in step.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.abpmImg = Utils.findRequiredViewAsType(source, R.id.abpm_img, "field 'abpmImg'", LinearLayout.class);
    target.abpmStart = Utils.findRequiredViewAsType(source, R.id.abpm_start, "field 'abpmStart'", TextView.class);
    target.abpmHistory = Utils.findRequiredViewAsType(source, R.id.abpm_history, "field 'abpmHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.abpmImg = null;
    target.abpmStart = null;
    target.abpmHistory = null;

    // Cleared last so the activity is not held after its views are released.
    this.target = null;
  }
}
