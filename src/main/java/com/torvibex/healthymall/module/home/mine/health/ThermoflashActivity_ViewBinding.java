/*
 * Binds the views of ThermoflashActivity by hand in ButterKnife style. The constructor finds seven
 * views by id in the source view, including the status text and the two images that are switched
 * while measuring, and stores them in the activity's fields. unbind sets them back to null.
 * Construction must come first, and unbind may be called once.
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

public class ThermoflashActivity_ViewBinding<T extends ThermoflashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ThermoflashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different class. The quoted field
    // name appears in that failure.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.atStart = Utils.findRequiredViewAsType(source, R.id.at_start, "field 'atStart'", TextView.class);
    target.ivThermoflash = Utils.findRequiredViewAsType(source, R.id.iv_thermoflash, "field 'ivThermoflash'", ImageView.class);
    target.ivGifThermoflash = Utils.findRequiredViewAsType(source, R.id.iv_gif_thermoflash, "field 'ivGifThermoflash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of a successful unbind, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.atStart = null;
    target.ivThermoflash = null;
    target.ivGifThermoflash = null;

    // Clearing the reference last releases the activity and arms the guard above.
    this.target = null;
  }
}
