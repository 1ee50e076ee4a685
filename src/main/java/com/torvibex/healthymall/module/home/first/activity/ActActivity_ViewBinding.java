/*
 * Binds ActActivity's annotated views, its back-button click and the title drawable from a root
 * view, and unbind later clears those bindings. The constructor fills the target's fields and
 * keeps the clickable view so unbind can detach its listener. unbind can run only once, because a
 * second call throws.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ActActivity_ViewBinding<T extends ActActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the view wired to onClickBack so that unbind can remove its listener.
   */
  private View view2131756082;

  @UiThread
  public ActActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type, so the layout must contain every one of these views.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.act_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.act_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.act_btn_top, "field 'mTopBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClickBack'");
    view2131756082 = view;
    // DebouncingOnClickListener drops a click that arrives immediately after another one, so a
    // rapid double tap calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTopBtn = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;

    this.target = null;
  }
}
