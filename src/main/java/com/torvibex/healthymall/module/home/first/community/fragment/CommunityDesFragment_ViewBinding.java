/*
 * Sets CommunityDesFragment's mWebView from the inflated view when constructed and clears it on
 * unbind. Each step runs once, in that order.
 */
package com.torvibex.healthymall.module.home.first.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torvibex.healthymall.R;

/**
 * Binds the views declared on CommunityDesFragment (hand-written in the form of the checked-in bindings).
 */
public class CommunityDesFragment_ViewBinding<T extends CommunityDesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityDesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails at bind time if fragment_comydes_webview is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.fragment_comydes_webview, "field 'mWebView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
