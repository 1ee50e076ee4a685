/*
 * Binds a CommunityActivity to its layout: the constructor looks up each required view under
 * source, stores it in the target's fields, attaches click listeners and loads three drawables,
 * and unbind undoes that work. The sort, type and title back views all send clicks to the same
 * target.onClick(View), so that method must use the view it receives to tell them apart. The three
 * view fields keep the clickable views so that unbind can detach their listeners. The constructor
 * must run before unbind, and unbind may run only once.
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

public class CommunityActivity_ViewBinding<T extends CommunityActivity> implements Unbinder {
  protected T target;

  private View view2131755296;

  private View view2131755297;

  private View view2131756082;

  @UiThread
  public CommunityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the failure message when the id is not found under
    // source.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves two purposes: the same View is cast into mTextSort and also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.comy_text_sort, "field 'mTextSort' and method 'onClick'");
    target.mTextSort = Utils.castView(view, R.id.comy_text_sort, "field 'mTextSort'", TextView.class);
    view2131755296 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comy_text_type, "field 'mTextType' and method 'onClick'");
    target.mTextType = Utils.castView(view, R.id.comy_text_type, "field 'mTextType'", TextView.class);
    view2131755297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.comy_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comy_recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.comy_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.comy_btn_top, "field 'mTopBtn'", Button.class);
    // This view gets only a listener, with no field on the target, so unbind reaches it only
    // through view2131756082.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2131756082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Drawables are resolved through the context of source, not through the target.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
    target.mIconTop = ContextCompat.getDrawable(context, R.drawable.icon_sort_top);
    target.mIconDown = ContextCompat.getDrawable(context, R.drawable.icon_sort_down);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mTextSort = null;
    target.mTextType = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTopBtn = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer refer to the activity.
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
    view2131756082.setOnClickListener(null);
    view2131756082 = null;

    this.target = null;
  }
}
