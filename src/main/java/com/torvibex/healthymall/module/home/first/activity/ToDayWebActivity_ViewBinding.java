/*
 * The constructor fills two title texts, the toolbar and a WebView by id, wires title_tvl_l to the
 * activity's no-argument onClickBack, and loads titleLeft. unbind may run once, after
 * construction. It nulls the four view fields and detaches the listener.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torvibex.healthymall.R;

/**
 * Binds ToDayWebActivity's annotated views, clicks and drawables to the views under source; unbind clears them.
 */
public class ToDayWebActivity_ViewBinding<T extends ToDayWebActivity> implements Unbinder {
  protected T target;
  /**
   * Kept only so unbind can remove the listener from title_tvl_l.
   */
  private View view2379163108;

  @UiThread
  public ToDayWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitlel = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitlel'", TextView.class);
    target.mTitlec = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitlec'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.today_webview, "field 'mWebView'", WebView.class);
    // The description names onClickBack, so a missing title_tvl_l is reported against that method.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClickBack'");
    view2379163108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onClickBack takes no argument.
        target.onClickBack();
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

    target.mTitlel = null;
    target.mTitlec = null;
    target.mToolbar = null;
    target.mWebView = null;
    view2379163108.setOnClickListener(null);
    view2379163108 = null;

    this.target = null;
  }
}
