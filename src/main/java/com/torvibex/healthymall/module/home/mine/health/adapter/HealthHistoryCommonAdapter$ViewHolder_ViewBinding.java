/*
 * Connects the six view fields of a HealthHistoryCommonAdapter row holder to the views in its row
 * layout, and later releases them. The constructor looks up each view by ID and stores it, typed,
 * in the holder's field. unbind sets those fields and the kept target to null, so a second unbind
 * throws.
 */
package com.torvibex.healthymall.module.home.mine.health.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class HealthHistoryCommonAdapter$ViewHolder_ViewBinding<T extends HealthHistoryCommonAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HealthHistoryCommonAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the ID is missing from the row or
    // its view has a different type; the warning field is taken as an ImageView.
    target.tvHealthhistoryItemTime = Utils.findRequiredViewAsType(source, R.id.tv_healthhistory_item_time, "field 'tvHealthhistoryItemTime'", TextView.class);
    target.tvHealthhistoryItemWarning = Utils.findRequiredViewAsType(source, R.id.tv_healthhistory_item_warning, "field 'tvHealthhistoryItemWarning'", ImageView.class);
    target.tvHealthhistoryItemType = Utils.findRequiredViewAsType(source, R.id.tv_healthhistory_item_type, "field 'tvHealthhistoryItemType'", TextView.class);
    target.tvHealthhistoryItemValue = Utils.findRequiredViewAsType(source, R.id.tv_healthhistory_item_value, "field 'tvHealthhistoryItemValue'", TextView.class);
    target.tvHealthhistoryItemUnity = Utils.findRequiredViewAsType(source, R.id.tv_healthhistory_item_unity, "field 'tvHealthhistoryItemUnity'", TextView.class);
    target.ivHealthhistoryItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_healthhistory_item_icon, "field 'ivHealthhistoryItemIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, which makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHealthhistoryItemTime = null;
    target.tvHealthhistoryItemWarning = null;
    target.tvHealthhistoryItemType = null;
    target.tvHealthhistoryItemValue = null;
    target.tvHealthhistoryItemUnity = null;
    target.ivHealthhistoryItemIcon = null;

    this.target = null;
  }
}
