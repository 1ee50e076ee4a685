/*
 * ButterKnife view binding for AppraisTwoActivity. The constructor looks up each @BindView id in
 * the source view and assigns it to the matching activity field. unbind() sets those fields to
 * null and drops the target.
 */
package com.torvibex.healthymall.module.home.mine.activity.Apprais;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class AppraisTwoActivity_ViewBinding<T extends AppraisTwoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppraisTwoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.twoAppraiseList = Utils.findRequiredViewAsType(source, R.id.two_appraise_list, "field 'twoAppraiseList'", ListView.class);
    target.twoAppraiseButton = Utils.findRequiredViewAsType(source, R.id.two_appraise_ping, "field 'twoAppraiseButton'", Button.class);
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.twoAppraiseIscheck = Utils.findRequiredViewAsType(source, R.id.two_appraise_ischeck, "field 'twoAppraiseIscheck'", CheckBox.class);
    target.twoAppraiseRelative = Utils.findRequiredViewAsType(source, R.id.two_appraise_relative, "field 'twoAppraiseRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.twoAppraiseList = null;
    target.twoAppraiseButton = null;
    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.twoAppraiseIscheck = null;
    target.twoAppraiseRelative = null;

    // Clearing the target is what makes a repeated unbind fail fast.
    this.target = null;
  }
}
