/*
 * Binds the five view fields of Test2Activity to views found by id under a source view, and clears
 * them on unbind. The constructor casts each view to its field type and fails if an id is missing.
 * unbind nulls the fields and drops the target, so a second call throws IllegalStateException.
 */
package com.torvibex.healthymall.module.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class Test2Activity_ViewBinding<T extends Test2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Test2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // The field name in the text is used in the error raised when the view is missing or has the
    // wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.test2_bGARefreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mClassRecyclerView = Utils.findRequiredViewAsType(source, R.id.test2_class_recyclerView, "field 'mClassRecyclerView'", RecyclerView.class);
    target.mListRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test2_List_relativeLayout, "field 'mListRelativeLayout'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.test2_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mClassRecyclerView = null;
    target.mListRelativeLayout = null;
    target.mMultipleStatusView = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
