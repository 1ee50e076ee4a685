/*
 * Wires the views of a ForgetActivity's layout into its fields and sends clicks on four views to
 * its one onClick(View), which tells them apart by view id. The constructor looks up each required
 * view in the source tree and loads icon_new_black into target.black. unbind reverses this: it
 * clears the fields, detaches the click listeners and drops the target. unbind can succeed only
 * once per binding.
 */
package com.torvibex.healthymall.module.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.EditTextWithDelete;
import com.torvibex.healthymall.widget.StateButton;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind, so a null here means the binding is
   * spent.
   */
  protected T target;

  /**
   * The four view fields keep the clickable views so unbind can detach their listeners.
   * title_tvl_l has no field on the target, so view_title_tvl_l is the only reference to it.
   */
  private View view_iamge_forgetHidePwd;

  private View view_btn_forget_vercode;

  private View view_sbtn_forget;

  private View view_title_tvl_l;

  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTvL = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvL'", TextView.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_forget_account, "field 'mEditAccount'", EditTextWithDelete.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_forget_password, "field 'mEditPassword'", EditTextWithDelete.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_forget_code, "field 'mEditCode'", EditTextWithDelete.class);
    // The view is needed both as a field and as a click source, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.iamge_forgetHidePwd, "field 'mImageHidePwd' and method 'onClick'");
    target.mImageHidePwd = Utils.castView(view, R.id.iamge_forgetHidePwd, "field 'mImageHidePwd'", ImageView.class);
    view_iamge_forgetHidePwd = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_vercode, "field 'mVerBtn' and method 'onClick'");
    target.mVerBtn = Utils.castView(view, R.id.btn_forget_vercode, "field 'mVerBtn'", Button.class);
    view_btn_forget_vercode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_forget, "field 'mStateButton' and method 'onClick'");
    target.mStateButton = Utils.castView(view, R.id.sbtn_forget, "field 'mStateButton'", StateButton.class);
    view_sbtn_forget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound for this id. No target field receives the view.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view_title_tvl_l = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The drawable is resolved through the source view's context, so it follows that context's
    // resources and theme.
    Context context = source.getContext();
    target.black = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTitleTvL = null;
    target.mEditAccount = null;
    target.mEditPassword = null;
    target.mEditCode = null;
    target.mImageHidePwd = null;
    target.mVerBtn = null;
    target.mStateButton = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer reach the activity.
    view_iamge_forgetHidePwd.setOnClickListener(null);
    view_iamge_forgetHidePwd = null;
    view_btn_forget_vercode.setOnClickListener(null);
    view_btn_forget_vercode = null;
    view_sbtn_forget.setOnClickListener(null);
    view_sbtn_forget = null;
    view_title_tvl_l.setOnClickListener(null);
    view_title_tvl_l = null;

    // Nulled last, after every field and listener is cleared.
    this.target = null;
  }
}
