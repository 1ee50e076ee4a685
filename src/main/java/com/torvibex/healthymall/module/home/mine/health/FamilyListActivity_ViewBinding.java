/*
 * Binds FamilyListActivity's annotated view fields. The constructor looks up each id in the source
 * view and stores the cast view into the activity, and unbind nulls those fields and then the
 * target. A binding can be unbound once; a second unbind throws IllegalStateException.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Generic in T so a subclass of the activity can be bound through the same class.
 */
public class FamilyListActivity_ViewBinding<T extends FamilyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FamilyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // field text is used in that error message.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.familyMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.family_multiplestatusview, "field 'familyMultiplestatusview'", MultipleStatusView.class);
    target.allindentListview = Utils.findRequiredViewAsType(source, R.id.allindent_listview, "field 'allindentListview'", LRecyclerView.class);
    target.allindentListviewBgar = Utils.findRequiredViewAsType(source, R.id.allindent_listview_bgar, "field 'allindentListviewBgar'", BGARefreshLayout.class);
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
    target.familyMultiplestatusview = null;
    target.allindentListview = null;
    target.allindentListviewBgar = null;

    // Clearing target is what makes a repeated unbind fail at the null check.
    this.target = null;
  }
}
