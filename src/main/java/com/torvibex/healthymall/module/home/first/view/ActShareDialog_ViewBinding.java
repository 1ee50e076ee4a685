/*
 * Routes clicks on the two share views of an ActShareDialog to its onClick(View), and detaches
 * both on unbind.
 */
package com.torvibex.healthymall.module.home.first.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torvibex.healthymall.R;

/**
 * Binds ActShareDialog's annotated views, clicks to the views under source; unbind clears them.
 */
public class ActShareDialog_ViewBinding<T extends ActShareDialog> implements Unbinder {
  protected T target;
  /**
   * No fields are bound here; only these two views are kept, so their listeners can be removed on
   * unbind.
   */
  private View view6288382131;
  private View view2064463928;

  @UiThread
  public ActShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_text_friend, "method 'onClick'");
    view6288382131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same onClick method, which receives the clicked view to tell them
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_text_weixin, "method 'onClick'");
    view2064463928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // A second unbind throws before this point because target is already null, so these views are
    // never cleared twice.
    view6288382131.setOnClickListener(null);
    view6288382131 = null;
    view2064463928.setOnClickListener(null);
    view2064463928 = null;

    this.target = null;
  }
}
