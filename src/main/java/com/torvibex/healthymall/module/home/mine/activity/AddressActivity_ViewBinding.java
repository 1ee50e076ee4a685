/*
 * ButterKnife binder for AddressActivity that fills its @BindView fields from a view hierarchy and
 * later clears them. The constructor looks up each id with findRequiredViewAsType, which fails if
 * a view is missing or has the wrong type. unbind nulls the same eight fields and drops the stored
 * target, so a second unbind throws.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public AddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.mineAddressRecycle = Utils.findRequiredViewAsType(source, R.id.mine_address_recycle, "field 'mineAddressRecycle'", LRecyclerView.class);
    target.mineAddressGBA = Utils.findRequiredViewAsType(source, R.id.mine_address_bgar, "field 'mineAddressGBA'", BGARefreshLayout.class);
    target.addressAddYes = Utils.findRequiredViewAsType(source, R.id.address_add_yes, "field 'addressAddYes'", StateButton.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the target reference is dropped at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainMultiplestatusview = null;
    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.mineAddressRecycle = null;
    target.mineAddressGBA = null;
    target.addressAddYes = null;
    target.titleTvlL = null;

    this.target = null;
  }
}
