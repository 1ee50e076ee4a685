/*
 * Binds seven view fields of a FamilyAddActivity to views looked up by id under a root view: the
 * title bar, the phone and name inputs, and the confirm StateButton. Unbind clears them again,
 * once.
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

public class FamilyAddActivity_ViewBinding<T extends FamilyAddActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards.
   */
  protected T target;

  @UiThread
  public FamilyAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view's class differs, e.g.
    // if family_add_yes were not a StateButton.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.familyAddPhone = Utils.findRequiredViewAsType(source, R.id.family_add_phone, "field 'familyAddPhone'", EditText.class);
    target.familyAddName = Utils.findRequiredViewAsType(source, R.id.family_add_name, "field 'familyAddName'", EditText.class);
    target.familyAddYes = Utils.findRequiredViewAsType(source, R.id.family_add_yes, "field 'familyAddYes'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind can run once only; the check relies on target having been cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.familyAddPhone = null;
    target.familyAddName = null;
    target.familyAddYes = null;

    // Releasing the reference keeps this binding from holding the activity after its views are
    // nulled.
    this.target = null;
  }
}
