/*
 * Attaches the six views of one evaluation row to a GoodsDetailsEvaluateAdapter.ViewHolder and
 * later detaches them. The constructor finds each view by id inside the inflated row and stores it
 * in the matching holder field. unbind sets those fields to null and then drops the target, so
 * each binding can be cleared only once.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.ninegrid.NineGridView;

public class GoodsDetailsEvaluateAdapter$ViewHolder_ViewBinding<T extends GoodsDetailsEvaluateAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailsEvaluateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must succeed. The quoted text names the holder field in the error raised when
    // the id is absent from the row or the view has another type.
    target.mImageHead = Utils.findRequiredViewAsType(source, R.id.item_gde_image_head, "field 'mImageHead'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.item_gde_text_name, "field 'mTextName'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.item_gde_text_date, "field 'mTextDate'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.item_gde_ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.item_gde_nineGridView, "field 'mNineGridView'", NineGridView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.item_gde_text_content, "field 'mTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of this method, so a second unbind call on the same
    // binding stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageHead = null;
    target.mTextName = null;
    target.mTextDate = null;
    target.mRatingBar = null;
    target.mNineGridView = null;
    target.mTextContent = null;

    this.target = null;
  }
}
