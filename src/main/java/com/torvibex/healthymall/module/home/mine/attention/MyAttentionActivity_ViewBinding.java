/*
 * Connects MyAttentionActivity's annotated fields to views in an inflated layout and loads its
 * drawable, then clears those view references on unbind. The constructor needs the layout to
 * already contain every bound id. unbind may run only once per instance.
 */
package com.torvibex.healthymall.module.home.mine.attention;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class MyAttentionActivity_ViewBinding<T extends MyAttentionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAttentionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type. The quoted field name appears in that error.
    target.comydesTextTitlel = Utils.findRequiredViewAsType(source, R.id.attention_textTitlel, "field 'comydesTextTitlel'", TextView.class);
    target.comydesTitlell = Utils.findRequiredViewAsType(source, R.id.attention_titlell, "field 'comydesTitlell'", LinearLayout.class);
    target.comydesyouTextTitlel = Utils.findRequiredViewAsType(source, R.id.attention_youtextTitlel, "field 'comydesyouTextTitlel'", TextView.class);
    target.comydesyouTitlell = Utils.findRequiredViewAsType(source, R.id.attention_youtitlell, "field 'comydesyouTitlell'", LinearLayout.class);
    target.attentionTab = Utils.findRequiredViewAsType(source, R.id.attention_tab, "field 'attentionTab'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.attenyion_toolbar, "field 'toolbar'", Toolbar.class);
    target.comydesViewPager = Utils.findRequiredViewAsType(source, R.id.attention_viewPager, "field 'comydesViewPager'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is resolved through the source view's context, so it follows that context's
    // resources and theme.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comydesTextTitlel = null;
    target.comydesTitlell = null;
    target.comydesyouTextTitlel = null;
    target.comydesyouTitlell = null;
    target.attentionTab = null;
    target.toolbar = null;
    target.comydesViewPager = null;

    // Dropping the reference releases the activity and marks this binding as cleared for the check
    // above.
    this.target = null;
  }
}
