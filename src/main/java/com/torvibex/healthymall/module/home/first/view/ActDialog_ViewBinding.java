/*
 * Binds the name field, phone field and submit button of an ActDialog and routes clicks on the
 * cancel view and the submit button to its onClick(View), then clears all of them on unbind.
 */
package com.torvibex.healthymall.module.home.first.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torvibex.healthymall.R;

/**
 * Binds ActDialog's annotated views, clicks to the views under source; unbind clears them.
 */
public class ActDialog_ViewBinding<T extends ActDialog> implements Unbinder {
  protected T target;
  /**
   * The two clicked views are kept so that unbind can take off their listeners.
   */
  private View view4416596225;
  private View view4237883384;

  @UiThread
  public ActDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.act_dialog_editName, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.act_dialog_editPhone, "field 'mEditPhone'", EditText.class);
    // The submit button is bound both as a field and as a click source, so the dialog can change
    // the button while clicks still reach onClick.
    target.mButton = Utils.findRequiredViewAsType(source, R.id.act_dialog_btnSubmit, "field 'mButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.act_dialog_IBCancle, "method 'onClick'");
    view4416596225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onClick method can tell cancel from submit by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_dialog_btnSubmit, "method 'onClick'");
    view4237883384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditName = null;
    target.mEditPhone = null;
    target.mButton = null;
    // Each listener is removed before its reference is cleared, so a later click cannot reach the
    // dialog.
    view4416596225.setOnClickListener(null);
    view4416596225 = null;
    view4237883384.setOnClickListener(null);
    view4237883384 = null;

    this.target = null;
  }
}
