/*
 * Wires BuyTypeActivity's views and its back click. The constructor looks up five required views
 * and stores them in the target's fields, hooks the title_tvl_l view to target.onClick() through a
 * debouncing listener, and loads the left title drawable. unbind() reverses this and must be
 * called only once; a second call throws IllegalStateException because target has already been
 * cleared.
 */
package com.torvibex.healthymall.module.home.first.buy;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.classic.common.MultipleStatusView;
import com.torvibex.healthymall.R;

/**
 * Binds the views and click handlers declared on BuyTypeActivity (hand-written in the form of the checked-in bindings).
 */
public class BuyTypeActivity_ViewBinding<T extends BuyTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener it set; otherwise the listener would keep a
   * reference to the target.
   */
  private View titleTvlLView;

  @UiThread
  public BuyTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view has
    // a different type, so the layout must contain every id looked up here.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.buyType_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.buy_type_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlLView = view;
    // The debouncing listener drops clicks that follow too quickly after one already handled, so
    // rapid taps run onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    Context context = source.getContext();
    // Only the drawable is loaded here. unbind() clears the view fields but leaves titleLeft as it
    // is.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;

    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;

    this.target = null;
  }
}
