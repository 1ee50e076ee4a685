/*
 * Wires the ten view fields of a MyBuyDownAdapter row holder to the views of its row layout, and
 * later clears them. The constructor looks up each view by id inside the given source view and
 * casts it to the field's type. unbind nulls every field and then drops the target, so a second
 * unbind call fails with IllegalStateException. The constructor must run before unbind, and unbind
 * can succeed only once per binding object.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class MyBuyDownAdapter$ViewHolder_ViewBinding<T extends MyBuyDownAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public MyBuyDownAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has another type. The
    // quoted text names the field in that error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mybuydown_image, "field 'mImage'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.mybuydown_text_name, "field 'mTextName'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.mybuydown_text_price, "field 'mTextPrice'", TextView.class);
    target.mLlImages = Utils.findRequiredViewAsType(source, R.id.mybuydown_ll_images, "field 'mLlImages'", LinearLayout.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.mybuydown_text_desc, "field 'mTextDesc'", TextView.class);
    target.mTextState = Utils.findRequiredViewAsType(source, R.id.mybuydown_text_state, "field 'mTextState'", TextView.class);
    target.mTextUp = Utils.findRequiredViewAsType(source, R.id.mybuydown_text_up, "field 'mTextUp'", TextView.class);
    target.mTextDel = Utils.findRequiredViewAsType(source, R.id.mybuydown_text_del, "field 'mTextDel'", TextView.class);
    target.mTextSet = Utils.findRequiredViewAsType(source, R.id.mybuydown_text_set, "field 'mTextSet'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.mybuydown_ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTextName = null;
    target.mTextPrice = null;
    target.mLlImages = null;
    target.mTextDesc = null;
    target.mTextState = null;
    target.mTextUp = null;
    target.mTextDel = null;
    target.mTextSet = null;
    target.mLl = null;

    // Cleared last so the null check above rejects any later call.
    this.target = null;
  }
}
