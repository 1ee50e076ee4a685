/*
 * Binds the fragment's four annotated view fields to views found by id in the inflated layout. The
 * constructor uses findRequiredViewAsType, which fails if a view is missing or has the wrong type.
 * unbind clears those fields and the stored target. The binding must be unbound exactly once,
 * since a second call throws.
 */
package com.torvibex.healthymall.module.home.mine.group.fragment;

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

public class NoPayMineGroupFragment_ViewBinding<T extends NoPayMineGroupFragment> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public NoPayMineGroupFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fragmentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.fragment_multiplestatusview, "field 'fragmentMultiplestatusview'", MultipleStatusView.class);
    target.allindentListview = Utils.findRequiredViewAsType(source, R.id.allgroup_listview, "field 'allindentListview'", LRecyclerView.class);
    target.allindentListviewBgar = Utils.findRequiredViewAsType(source, R.id.allgroup_listview_bgar, "field 'allindentListviewBgar'", BGARefreshLayout.class);
    target.allindent_listview_butten = Utils.findRequiredViewAsType(source, R.id.allgroup_listview_butten, "field 'allindent_listview_butten'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentMultiplestatusview = null;
    target.allindentListview = null;
    target.allindentListviewBgar = null;
    target.allindent_listview_butten = null;

    this.target = null;
  }
}
