/*
 * Connects IntegralActivity's annotated fields to the views under the given root, then lets them
 * be released. The constructor looks up each id and casts it to the field's type, failing if a
 * view is missing or of another type. unbind clears every field and the target, so it can run only
 * once.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class IntegralActivity_ViewBinding<T extends IntegralActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second call is detected.
   */
  protected T target;

  @UiThread
  public IntegralActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.integral_listview_butten = Utils.findRequiredViewAsType(source, R.id.integral_listview_butten, "field 'integral_listview_butten'", Button.class);
    target.mineIntegralRecycle = Utils.findRequiredViewAsType(source, R.id.mine_integral_recycle, "field 'mineIntegralRecycle'", LRecyclerView.class);
    target.mineIntegralBgar = Utils.findRequiredViewAsType(source, R.id.mine_integral_bgar, "field 'mineIntegralBgar'", BGARefreshLayout.class);
    target.mineIntegralMultiple = Utils.findRequiredViewAsType(source, R.id.mine_integral_multiple, "field 'mineIntegralMultiple'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.integral_listview_butten = null;
    target.mineIntegralRecycle = null;
    target.mineIntegralBgar = null;
    target.mineIntegralMultiple = null;

    // Dropping the target reference stops this object from keeping the activity reachable.
    this.target = null;
  }
}
