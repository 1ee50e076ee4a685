/*
 * Binds the three views of one image tile into a BuyEditImageAdapter.ViewHolder. The constructor
 * looks them up by id and throws if any is missing or has the wrong type. unbind nulls them and
 * the target, and throws if it is called twice.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class BuyEditImageAdapter$ViewHolder_ViewBinding<T extends BuyEditImageAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public BuyEditImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception thrown when the id is missing or the
    // view is of another class.
    target.mFF = Utils.findRequiredViewAsType(source, R.id.item_put_ff, "field 'mFF'", FrameLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_put_image, "field 'mImage'", ImageView.class);
    target.mImageDel = Utils.findRequiredViewAsType(source, R.id.item_put_del, "field 'mImageDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFF = null;
    target.mImage = null;
    target.mImageDel = null;

    this.target = null;
  }
}
