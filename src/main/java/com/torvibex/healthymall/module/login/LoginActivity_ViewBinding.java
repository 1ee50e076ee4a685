/*
 * Binds LoginActivity's toolbar, title, both input fields and login button, and loads
 * icon_new_black into its black field. Clicks on the login button, the title_tvl_l view and the
 * forgot-password text all go to the activity's onClick(View), which switches on the view id.
 * unbind clears the five fields, detaches the three listeners and drops the target. A second call
 * to unbind throws.
 */
package com.torvibex.healthymall.module.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.EditTextWithDelete;
import com.torvibex.healthymall.widget.StateButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind; a null here makes a later unbind throw.
   */
  protected T target;

  /**
   * title_tvl_l and text_login_forget have no field on LoginActivity, so these references are what
   * unbind uses to detach their listeners.
   */
  private View view_title_tvl_l;

  private View view_sbtn_login;

  private View view_text_login_forget;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTvL = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvL'", TextView.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_login_account, "field 'mEditAccount'", EditTextWithDelete.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_login_password, "field 'mEditPassword'", EditTextWithDelete.class);
    // Looked up once because the login button is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.sbtn_login, "field 'mStateButton' and method 'onClick'");
    target.mStateButton = Utils.castView(view, R.id.sbtn_login, "field 'mStateButton'", StateButton.class);
    view_sbtn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view_title_tvl_l = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login_forget, "method 'onClick'");
    view_text_login_forget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The drawable is resolved through the source view's context.
    Context context = source.getContext();
    target.black = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is null once the first one finishes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTitleTvL = null;
    target.mEditAccount = null;
    target.mEditPassword = null;
    target.mStateButton = null;

    // Removing the listeners drops their reference to target, so the views no longer reach the
    // activity.
    view_sbtn_login.setOnClickListener(null);
    view_sbtn_login = null;
    view_title_tvl_l.setOnClickListener(null);
    view_title_tvl_l = null;
    view_text_login_forget.setOnClickListener(null);
    view_text_login_forget = null;

    this.target = null;
  }
}
