/*
 * Connects ManuallyWenActivity's annotated view fields to the views in its layout, and clears them
 * again. The constructor looks up each id inside source with Utils.findRequiredViewAsType, which
 * fails if a view is missing or has the wrong type. unbind sets every field and the stored target
 * back to null.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;

public class ManuallyWenActivity_ViewBinding<T extends ManuallyWenActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; source has to contain all six ids.
   */
  @UiThread
  public ManuallyWenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.tiwenEdittext = Utils.findRequiredViewAsType(source, R.id.tiwen_edittext, "field 'tiwenEdittext'", EditText.class);
    target.tiwenAddYes = Utils.findRequiredViewAsType(source, R.id.tiwen_add_yes, "field 'tiwenAddYes'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.tiwenEdittext = null;
    target.tiwenAddYes = null;

    // Dropping the reference is what lets the check above catch a repeated call.
    this.target = null;
  }
}
