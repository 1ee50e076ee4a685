/*
 * Connects FindFragment's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each required view by id and assigns it to the target's field. It also
 * wires the title arrow to target.onClick through a debouncing listener. unbind clears those
 * fields and the listener, and may be called only once.
 */
package com.torvibex.healthymall.module.home.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the arrow view.
   */
  private View titleImrView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_find_tvc, "field 'titleTvc'", TextView.class);
    View view;
    // The description string names both the field and the method, so a missing-view error mentions
    // both uses.
    view = Utils.findRequiredView(source, R.id.title_find_imager, "field 'titleImr' and method 'onClick'");
    target.titleImr = Utils.castView(view, R.id.title_find_imager, "field 'titleImr'", ImageView.class);
    titleImrView = view;
    // DebouncingOnClickListener drops clicks that come while an earlier click on a bound view is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView_faxian, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.faxian_recycle, "field 'mRecyclerView'", LRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.faxian_listview_bgar, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.act_btn_top, "field 'mTopBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvc = null;
    target.titleImr = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTopBtn = null;

    // Removing the listener stops it holding the target fragment through the arrow view.
    titleImrView.setOnClickListener(null);
    titleImrView = null;

    this.target = null;
  }
}
