/*
 * Sets ActDelFragment's mWebView from fragment_actdel_webview when constructed and nulls it on
 * unbind, so the fragment cannot reach the WebView after unbind.
 */
package com.torvibex.healthymall.module.home.first.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torvibex.healthymall.R;

/**
 * Binds ActDelFragment's annotated views to the views under source; unbind clears them.
 */
public class ActDelFragment_ViewBinding<T extends ActDelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActDelFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if the view is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.fragment_actdel_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    // Once target is cleared, any further unbind throws instead of running twice.
    this.target = null;
  }
}
