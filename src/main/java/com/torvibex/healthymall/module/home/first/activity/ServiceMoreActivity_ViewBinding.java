/*
 * Connects a ServiceMoreActivity to its layout. The constructor finds each required view under the
 * root by id, stores it in the activity's field and loads the title drawable from the root's
 * context. The title_tvl_l and lcsm_text_setting views get debouncing listeners that call the
 * activity's onClick. unbind nulls those fields and detaches both listeners; it may run once only,
 * because target is nulled at the end and a later call throws.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.MyGridView;
import com.classic.common.MultipleStatusView;

public class ServiceMoreActivity_ViewBinding<T extends ServiceMoreActivity> implements Unbinder {
  /**
   * The activity being filled in. A null value marks bindings as already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the title listener; the same view is also stored in the activity's
   * mTitleTvlL field.
   */
  private View mTitleTvlLClickView;

  private View mTextSettingClickView;

  @UiThread
  public ServiceMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    // Both click views are found once and then cast, so the activity's field and the listener
    // refer to one view instance.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'mTitleTvlL' and method 'onClick'");
    target.mTitleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'mTitleTvlL'", LinearLayout.class);
    mTitleTvlLClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.asm_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.lcsm_text_setting, "field 'mTextSetting' and method 'onClick'");
    target.mTextSetting = Utils.castView(view, R.id.lcsm_text_setting, "field 'mTextSetting'", TextView.class);
    mTextSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.lcsm_top_gridView, "field 'mGridView'", MyGridView.class);
    target.mBottomRridView = Utils.findRequiredViewAsType(source, R.id.lcsm_bottom_gridView, "field 'mBottomRridView'", MyGridView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable comes from the root view's context, and a resource id that does not exist makes
    // the lookup throw.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvlL = null;
    target.mTitleTvc = null;
    target.titleTvr = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mTextSetting = null;
    target.mGridView = null;
    target.mBottomRridView = null;

    // Listeners are removed before the references are dropped, because after nulling there would
    // be no handle left to detach them.
    mTitleTvlLClickView.setOnClickListener(null);
    mTitleTvlLClickView = null;
    mTextSettingClickView.setOnClickListener(null);
    mTextSettingClickView = null;

    this.target = null;
  }
}
