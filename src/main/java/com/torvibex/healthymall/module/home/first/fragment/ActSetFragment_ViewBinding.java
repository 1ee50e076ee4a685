/*
 * Binds ActSetFragment's annotated view fields. The constructor looks up each id in the source
 * view and assigns the typed view to the matching field, and unbind() sets all of those fields
 * back to null and drops the fragment reference.
 */
package com.torvibex.healthymall.module.home.first.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class ActSetFragment_ViewBinding<T extends ActSetFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActSetFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and it uses the quoted field name in the message.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.actset_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mAddressll = Utils.findRequiredViewAsType(source, R.id.actset_addressll, "field 'mAddressll'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.actset_image, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.actset_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.actset_text_address, "field 'mTextAddress'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.actset_text_time, "field 'mTextTime'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.actset_text_num, "field 'mTextNum'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.actset_text_price, "field 'mTextPrice'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.actset_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() may run only once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMultipleStatusView = null;
    target.mAddressll = null;
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextAddress = null;
    target.mTextTime = null;
    target.mTextNum = null;
    target.mTextPrice = null;
    // Once these are nulled, any later access to these views from the fragment sees null.
    target.mWebView = null;

    this.target = null;
  }
}
