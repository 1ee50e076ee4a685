/*
 * Looks up fourteen views of the settings screen by id in the given source view, stores each in
 * the matching field of a SettingActivity, and clears those fields again on unbind. Each lookup
 * goes through ButterKnife's Utils.findRequiredViewAsType, which throws an exception naming the
 * field if the id is absent or the view is of another class. No click listeners are attached here,
 * so the binding holds only view references.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread after a layout containing all fourteen ids has been inflated into
   * source. The quoted strings only label the field in the exception raised when a view is missing
   * or of the wrong class.
   */
  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.settingMessage = Utils.findRequiredViewAsType(source, R.id.setting_message, "field 'settingMessage'", RelativeLayout.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    // The field settingImage is bound to the setting_tuisong id, so the field name and the id
    // differ here.
    target.settingImage = Utils.findRequiredViewAsType(source, R.id.setting_tuisong, "field 'settingImage'", ImageView.class);
    target.settingCacheText = Utils.findRequiredViewAsType(source, R.id.setting_cache_text, "field 'settingCacheText'", TextView.class);
    target.settingCache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'settingCache'", RelativeLayout.class);
    target.settingProblem = Utils.findRequiredViewAsType(source, R.id.setting_problem, "field 'settingProblem'", RelativeLayout.class);
    target.settingUpdate = Utils.findRequiredViewAsType(source, R.id.setting_update, "field 'settingUpdate'", RelativeLayout.class);
    target.settingUpdatepassword = Utils.findRequiredViewAsType(source, R.id.setting_updatepassword, "field 'settingUpdatepassword'", RelativeLayout.class);
    target.settingExitLogin = Utils.findRequiredViewAsType(source, R.id.setting_exit_login, "field 'settingExitLogin'", StateButton.class);
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.mImagePoint = Utils.findRequiredViewAsType(source, R.id.setting_image_point, "field 'mImagePoint'", ImageView.class);
  }

  /**
   * Releases the view references so the activity no longer holds them. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.settingMessage = null;
    target.titleTvlL = null;
    target.settingImage = null;
    target.settingCacheText = null;
    target.settingCache = null;
    target.settingProblem = null;
    target.settingUpdate = null;
    target.settingUpdatepassword = null;
    target.settingExitLogin = null;
    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.mImagePoint = null;

    // Clearing target last marks this binding as spent for the null check above.
    this.target = null;
  }
}
