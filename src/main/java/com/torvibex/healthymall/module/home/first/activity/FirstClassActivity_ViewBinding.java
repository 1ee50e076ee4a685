/*
 * The constructor fills a pay text, the toolbar, two title texts and a WebView, routes clicks on
 * title_tvl_l and afc_text_pay to onClick(View), and loads titleLeft. unbind, allowed once and
 * only after construction, nulls those five fields and detaches both listeners. Fields that unbind
 * does not name, such as titleLeft, keep their values.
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
 * Binds FirstClassActivity's annotated views, clicks and drawables to the views under source; unbind clears them.
 */
public class FirstClassActivity_ViewBinding<T extends FirstClassActivity> implements Unbinder {
  protected T target;
  private View view2379163108;
  /**
   * Holds afc_text_pay for listener removal, separate from the mTextPay field nulled in unbind.
   */
  private View view4021151341;

  @UiThread
  public FirstClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has another type, and fields assigned earlier
    // stay set.
    target.mTextPay = Utils.findRequiredViewAsType(source, R.id.afc_text_pay, "field 'mTextPay'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.afc_webView, "field 'mWebView'", WebView.class);
    // title_tvl_l has no field; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2379163108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // afc_text_pay is the same view stored in mTextPay at the top; this second lookup only adds
    // the click listener.
    view = Utils.findRequiredView(source, R.id.afc_text_pay, "method 'onClick'");
    view4021151341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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

    target.mTextPay = null;
    target.mToolbar = null;
    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mWebView = null;
    view2379163108.setOnClickListener(null);
    view2379163108 = null;
    view4021151341.setOnClickListener(null);
    view4021151341 = null;

    this.target = null;
  }
}
