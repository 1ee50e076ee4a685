/*
 * Connects the fragment's four bound fields to views found in a source view, and releases them
 * again. The constructor stores the fragment as target and looks up each view by id with
 * findRequiredViewAsType, which requires the view to exist with the given type. unbind sets those
 * fields and the target to null.
 */
package com.torvibex.healthymall.module.home.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NoAppraiseFragment_ViewBinding<T extends NoAppraiseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoAppraiseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fragmentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.fragment_multiplestatusview, "field 'fragmentMultiplestatusview'", MultipleStatusView.class);
    target.allindent_listview_butten = Utils.findRequiredViewAsType(source, R.id.allindent_listview_butten, "field 'allindent_listview_butten'", Button.class);
    target.allindentListview = Utils.findRequiredViewAsType(source, R.id.allindent_listview, "field 'allindentListview'", LRecyclerView.class);
    target.allindentListviewBgar = Utils.findRequiredViewAsType(source, R.id.allindent_listview_bgar, "field 'allindentListviewBgar'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentMultiplestatusview = null;
    target.allindent_listview_butten = null;
    target.allindentListview = null;
    target.allindentListviewBgar = null;

    this.target = null;
  }
}
