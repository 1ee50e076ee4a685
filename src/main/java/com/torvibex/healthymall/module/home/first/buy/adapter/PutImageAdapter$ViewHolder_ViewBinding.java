/*
 * Binds the view holder's three views from an item view onto its fields and clears them again. The
 * constructor runs once per holder, and unbind can then run only once.
 */
package com.torvibex.healthymall.module.home.first.buy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class PutImageAdapter$ViewHolder_ViewBinding<T extends PutImageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PutImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the item layout lacks that id or holds a different
    // view type there.
    target.mFF = Utils.findRequiredViewAsType(source, R.id.item_put_ff, "field 'mFF'", FrameLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_put_image, "field 'mImage'", ImageView.class);
    target.mImageDel = Utils.findRequiredViewAsType(source, R.id.item_put_del, "field 'mImageDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFF = null;
    target.mImage = null;
    target.mImageDel = null;

    this.target = null;
  }
}
