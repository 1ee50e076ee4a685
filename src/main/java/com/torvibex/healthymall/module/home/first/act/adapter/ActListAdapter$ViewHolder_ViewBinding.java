/*
 * Binds the six views of an activity-list row onto the fields of an ActListAdapter.ViewHolder and
 * detaches them again. The constructor resolves each view by its item_actList id in the row view.
 * unbind nulls every field and may run only once.
 */
package com.torvibex.healthymall.module.home.first.act.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class ActListAdapter$ViewHolder_ViewBinding<T extends ActListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If any of these ids is missing from the inflated row, creating the holder fails with an
    // error that names the field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_actList_image, "field 'mImage'", ImageView.class);
    target.mImageOver = Utils.findRequiredViewAsType(source, R.id.item_actList_image_over, "field 'mImageOver'", ImageView.class);
    target.mTextTag = Utils.findRequiredViewAsType(source, R.id.item_actList_text_tag, "field 'mTextTag'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_actList_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextStartDate = Utils.findRequiredViewAsType(source, R.id.item_actList_text_startDate, "field 'mTextStartDate'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.item_actList_ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null marks the binding as already released, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mImageOver = null;
    target.mTextTag = null;
    target.mTextTitle = null;
    target.mTextStartDate = null;
    target.mLl = null;

    this.target = null;
  }
}
