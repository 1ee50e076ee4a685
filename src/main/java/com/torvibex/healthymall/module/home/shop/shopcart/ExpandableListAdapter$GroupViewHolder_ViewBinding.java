/*
 * Connects a GroupViewHolder's text, check image and check-image container to the views of one
 * inflated store header row, and loads the unchecked and checked drawables. unbind clears the
 * three view fields and releases the holder, and may run only once.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class ExpandableListAdapter$GroupViewHolder_ViewBinding<T extends ExpandableListAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExpandableListAdapter$GroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if any of the three ids is missing or has the wrong view type. The
    // quoted name is only used in the error message.
    target.itemGroupText = Utils.findRequiredViewAsType(source, R.id.item_group_text, "field 'itemGroupText'", TextView.class);
    target.itemGroupImage = Utils.findRequiredViewAsType(source, R.id.item_group_image, "field 'itemGroupImage'", ImageView.class);
    target.itemGroupImagell = Utils.findRequiredViewAsType(source, R.id.item_group_imagell, "field 'itemGroupImagell'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // getGroupView sets one of these two drawables as the background, depending on whether the
    // store is selected.
    target.mCheckDef = ContextCompat.getDrawable(context, R.drawable.icon_new_check_def);
    target.mCheckSel = ContextCompat.getDrawable(context, R.drawable.icon_new_check_sel);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target is cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemGroupText = null;
    target.itemGroupImage = null;
    target.itemGroupImagell = null;

    this.target = null;
  }
}
