/*
 * Attaches the map view of a ShopsMapActivity and routes clicks on the back view to its onClick,
 * then undoes both on unbind.
 */
package com.torvibex.healthymall.module.home.first.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.torvibex.healthymall.R;

/**
 * Binds the views and click handlers declared on ShopsMapActivity (hand-written in the form of the checked-in bindings).
 */
public class ShopsMapActivity_ViewBinding<T extends ShopsMapActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is kept so that unbind can remove its listener; a listener left in place would
   * still hold the activity.
   */
  private View backView;

  @UiThread
  public ShopsMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.shopsmap_mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no argument.
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    // Listener removal comes before the reference is cleared; in the reverse order the call would
    // hit null.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
