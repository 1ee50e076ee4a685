/*
 * Binds four views of ServiceNoFragment: the constructor looks up each required view by id in the
 * source view, casts it and assigns it to the matching target field. unbind clears them.
 */
package com.torvibex.healthymall.module.home.mine.fragment.servicefragment;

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

public class ServiceNoFragment_ViewBinding<T extends ServiceNoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceNoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, naming
    // the field in its message.
    target.fragmentServiceall = Utils.findRequiredViewAsType(source, R.id.fragment_serviceall, "field 'fragmentServiceall'", MultipleStatusView.class);
    target.serviceRecycleview = Utils.findRequiredViewAsType(source, R.id.service_recycleview, "field 'serviceRecycleview'", LRecyclerView.class);
    target.serviceFragmentbgar = Utils.findRequiredViewAsType(source, R.id.service_fragmentbgar, "field 'serviceFragmentbgar'", BGARefreshLayout.class);
    target.service_listview_butten = Utils.findRequiredViewAsType(source, R.id.service_listview_butten, "field 'service_listview_butten'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.fragmentServiceall = null;
    target.serviceRecycleview = null;
    target.serviceFragmentbgar = null;
    target.service_listview_butten = null;

    this.target = null;
  }
}
