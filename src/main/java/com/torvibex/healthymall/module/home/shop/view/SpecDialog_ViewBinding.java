/*
 * Binds SpecDialog's five annotated views by resource id and clears them again on unbind. The
 * constructor looks up each required view in the given source view and assigns it to the dialog's
 * fields. unbind nulls those fields and the target, and may run only once.
 */
package com.torvibex.healthymall.module.home.shop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class SpecDialog_ViewBinding<T extends SpecDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SpecDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has the wrong
    // type; the quoted field name is used in that failure message.
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.spec_text_price, "field 'mTextPrice'", TextView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.spec_text_type, "field 'mTextType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.spec_text_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageGoods = Utils.findRequiredViewAsType(source, R.id.spec_image_goods, "field 'mImageGoods'", ImageView.class);
    target.mSpecFl = Utils.findRequiredViewAsType(source, R.id.spec_fl, "field 'mSpecFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextPrice = null;
    target.mTextType = null;
    target.mRecyclerView = null;
    target.mImageGoods = null;
    target.mSpecFl = null;

    // Dropping the reference lets the dialog be collected and marks the bindings as cleared.
    this.target = null;
  }
}
