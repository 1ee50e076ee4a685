/*
 * The constructor fills the title texts, toolbar and map view by id, wires title_tvl_l to the
 * activity's no-argument onClick, and loads titleLeft. unbind may run once, after construction. It
 * nulls the four view fields and detaches the listener.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.torvibex.healthymall.R;

/**
 * Binds ActBaiduMapActivity's annotated views, clicks and drawables to the views under source; unbind clears them.
 */
public class ActBaiduMapActivity_ViewBinding<T extends ActBaiduMapActivity> implements Unbinder {
  protected T target;
  /**
   * Kept only so unbind can remove the listener from title_tvl_l.
   */
  private View view2379163108;

  @UiThread
  public ActBaiduMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextTitlel = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTextTitlel'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The map view is required like the rest; if it is missing or of another type, the constructor
    // throws.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.act_mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2379163108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's onClick takes no argument.
        target.onClick();
      }
    });

    Context context = source.getContext();
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitlel = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMapView = null;
    view2379163108.setOnClickListener(null);
    view2379163108 = null;

    this.target = null;
  }
}
