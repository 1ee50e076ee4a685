/*
 * Connects the four view fields that AllIndentFragment marks with @BindView to views in its
 * inflated layout, and clears them again on unbind. The constructor is annotated to run on the UI
 * thread, and unbind succeeds only once.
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

public class AllIndentFragment_ViewBinding<T extends AllIndentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllIndentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type, and the error message names the field.
    target.fragmentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.fragment_multiplestatusview, "field 'fragmentMultiplestatusview'", MultipleStatusView.class);
    target.allindentListview = Utils.findRequiredViewAsType(source, R.id.allindent_listview, "field 'allindentListview'", LRecyclerView.class);
    target.allindent_listview_butten = Utils.findRequiredViewAsType(source, R.id.allindent_listview_butten, "field 'allindent_listview_butten'", Button.class);
    target.allindentListviewBgar = Utils.findRequiredViewAsType(source, R.id.allindent_listview_bgar, "field 'allindentListviewBgar'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentMultiplestatusview = null;
    target.allindentListview = null;
    target.allindent_listview_butten = null;
    target.allindentListviewBgar = null;

    // Dropping the target reference is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
