/*
 * Copies the five views of one SearchServiceAdapter.ViewHolder row into its fields and nulls them
 * on unbind. Each lookup requires both the id and the stated widget type, so the source must be a
 * row inflated from a layout holding all five ids. The binding holds its target only until unbind.
 */
package com.torvibex.healthymall.module.home.first.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class SearchServiceAdapter$ViewHolder_ViewBinding<T extends SearchServiceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchServiceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_service_search_image, "field 'mImage'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.item_service_search_name, "field 'mTextName'", TextView.class);
    target.mTextDes = Utils.findRequiredViewAsType(source, R.id.item_service_search_des, "field 'mTextDes'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_service_search_price, "field 'mTextPrice'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.item_service_search_ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextName = null;
    target.mTextDes = null;
    target.mTextPrice = null;
    target.mLl = null;

    // Dropping the target last leaves the holder free to be released independently of this binding
    // object.
    this.target = null;
  }
}
