/*
 * Binds and unbinds MyFootprintActivity's annotated view fields. The constructor finds each of the
 * twelve ids in the given root view and casts the view to its field's type. Butter Knife's
 * findRequiredViewAsType throws if an id is missing or the type does not match, and the message
 * names the field. unbind sets every field and the stored target to null, so a second unbind
 * throws IllegalStateException. T accepts MyFootprintActivity or any subclass.
 */
package com.torvibex.healthymall.module.home.mine.footprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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

public class MyFootprintActivity_ViewBinding<T extends MyFootprintActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFootprintActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.title_tvl_y = Utils.findRequiredViewAsType(source, R.id.title_tvl_y, "field 'title_tvl_y'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.foodprintToolbar = Utils.findRequiredViewAsType(source, R.id.foodprint_toolbar, "field 'foodprintToolbar'", Toolbar.class);
    target.foodprintTitlelinear = Utils.findRequiredViewAsType(source, R.id.foodprint_titlelinear, "field 'foodprintTitlelinear'", LinearLayout.class);
    target.foodprintMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.foodprint_multiplestatusview, "field 'foodprintMultiplestatusview'", MultipleStatusView.class);
    target.foodprintRecycle = Utils.findRequiredViewAsType(source, R.id.foodprint_recycle, "field 'foodprintRecycle'", LRecyclerView.class);
    target.foodprintBgar = Utils.findRequiredViewAsType(source, R.id.foodprint_bgar, "field 'foodprintBgar'", BGARefreshLayout.class);
    target.allindentListviewButten = Utils.findRequiredViewAsType(source, R.id.allindent_listview_butten, "field 'allindentListviewButten'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first call, so this check rejects any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.title_tvl_y = null;
    target.toolbar = null;
    target.foodprintToolbar = null;
    target.foodprintTitlelinear = null;
    target.foodprintMultiplestatusview = null;
    target.foodprintRecycle = null;
    target.foodprintBgar = null;
    target.allindentListviewButten = null;

    this.target = null;
  }
}
