/*
 * Wires the city screen's title bar views, list and letter index onto its fields by view id.
 * unbind clears all six fields and the target. Each lookup throws if the id is missing or holds a
 * view of another type. A second unbind throws because the target is already null.
 */
package com.torvibex.healthymall.module.home.first.citylists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.citylists.cityview.QuickIndexView;

public class CityPacksActivity_ViewBinding<T extends CityPacksActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityPacksActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    // Both the list and the index view must exist in the layout, since the activity's setup code
    // uses them without null checks.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.quickIndexView = Utils.findRequiredViewAsType(source, R.id.quickIndexView, "field 'quickIndexView'", QuickIndexView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.recyclerView = null;
    target.quickIndexView = null;

    this.target = null;
  }
}
