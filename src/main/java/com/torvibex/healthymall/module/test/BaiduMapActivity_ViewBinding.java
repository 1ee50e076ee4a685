/*
 * Fills BaiduMapActivity's left title text, centre title, toolbar and map view, and loads
 * icon_new_black into titleLeft. Clicks on the left title text go to target.onClick(), which takes
 * no view argument because only this one view is routed. unbind clears the four view fields,
 * detaches the one listener and drops the target. Calling unbind a second time throws.
 */
package com.torvibex.healthymall.module.test;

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
 * Binds BaiduMapActivity's views and routes clicks on title_tvl to target.onClick (hand-written in
 * the form of the generated bindings).
 */
public class BaiduMapActivity_ViewBinding<T extends BaiduMapActivity> implements Unbinder {
  protected T target;

  /**
   * The only view given a listener, kept so unbind can detach it.
   */
  private View titleTvlView;

  @UiThread
  public BaiduMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Found once because this view is both the mTextTitlel field and the click source.
    View view = Utils.findRequiredView(source, R.id.title_tvl, "field 'mTextTitlel' and method 'onClick'");
    target.mTextTitlel = Utils.castView(view, R.id.title_tvl, "field 'mTextTitlel'", TextView.class);
    titleTvlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since only this view reaches onClick.
        target.onClick();
      }
    });
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.act_mapView, "field 'mMapView'", MapView.class);

    target.titleLeft = ContextCompat.getDrawable(source.getContext(), R.drawable.icon_new_black);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitlel = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMapView = null;

    // Detaching the listener drops its reference to target.
    titleTvlView.setOnClickListener(null);
    titleTvlView = null;

    this.target = null;
  }
}
