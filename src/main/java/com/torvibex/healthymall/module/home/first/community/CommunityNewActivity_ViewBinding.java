/*
 * Binds CommunityNewActivity to its layout: the constructor fills seven view fields and titleLeft
 * from source, and sends clicks on the title back view to the no-argument onClick. unbind clears
 * those fields and the listener again. Only one clickable view is wired, so the handler needs no
 * view argument to tell sources apart. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.torvibex.healthymall.module.home.first.community;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CommunityNewActivity_ViewBinding<T extends CommunityNewActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can remove its listener, since the target has no field for
   * it.
   */
  private View view2131756082;

  @UiThread
  public CommunityNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comyNew_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comyNew_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.comyNew_butten, "field 'mTopBtn'", Button.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.comyNew_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2131756082 = view;
    // Rapid repeated taps are debounced, so finish is requested once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Loaded with the context of source and assigned to titleLeft, which initTitle then sets as
    // the left title background.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTopBtn = null;
    target.mMultipleStatusView = null;

    // Removing the listener drops the anonymous class that captures target.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;

    this.target = null;
  }
}
