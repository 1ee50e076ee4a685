/*
 * Binds LogisticsActivity's views from an inflated layout and later releases them. The constructor
 * looks up each required view by id, casts it to the type of the target field, and stores it on
 * the activity. It also sends clicks on the title_tvl_l view to the activity's onClick through a
 * debouncing listener. unbind must follow the constructor and may run only once: it nulls every
 * bound field and detaches that listener, and a second call throws.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after the
   * target's fields are nulled.
   */
  private View titleTvlLView;

  @UiThread
  public LogisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.logistsWuliuMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.logists_wuliu_multiplestatusview, "field 'logistsWuliuMultiplestatusview'", MultipleStatusView.class);
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    View view;
    // Fetched as a plain View first so that one instance can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    titleTvlLView = view;
    // ButterKnife's debouncing listener suppresses clicks that follow an accepted one in quick
    // succession, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.logistiDingnumbre = Utils.findRequiredViewAsType(source, R.id.logisti_dingnumbre, "field 'logistiDingnumbre'", TextView.class);
    target.logistiKuainumbre = Utils.findRequiredViewAsType(source, R.id.logisti_kuainumbre, "field 'logistiKuainumbre'", TextView.class);
    target.logistiYunnumbre = Utils.findRequiredViewAsType(source, R.id.logisti_yunnumbre, "field 'logistiYunnumbre'", TextView.class);
    target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTrace, "field 'rvTrace'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logistsWuliuMultiplestatusview = null;
    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.logistiDingnumbre = null;
    target.logistiKuainumbre = null;
    target.logistiYunnumbre = null;
    target.rvTrace = null;

    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;

    this.target = null;
  }
}
