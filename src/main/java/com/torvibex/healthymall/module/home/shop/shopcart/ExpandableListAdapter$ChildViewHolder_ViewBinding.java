/*
 * Connects a ChildViewHolder's fields to the views inside one inflated cart goods row and loads
 * the two check-state drawables for it. The constructor fills every field at once, and unbind
 * later clears the view fields and releases the holder. The binding works for one row, and unbind
 * may be called only once.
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

public class ExpandableListAdapter$ChildViewHolder_ViewBinding<T extends ExpandableListAdapter.ChildViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind. Once it is null, the binding counts as cleared, which is
   * what the guard in unbind checks.
   */
  protected T target;

  @UiThread
  public ExpandableListAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // row layout must contain all eleven ids. The quoted field name only appears in that error
    // message.
    target.mChildCheckimage = Utils.findRequiredViewAsType(source, R.id.item_child_checkimage, "field 'mChildCheckimage'", ImageView.class);
    target.mChildCheckimagell = Utils.findRequiredViewAsType(source, R.id.item_child_checkimagell, "field 'mChildCheckimagell'", LinearLayout.class);
    target.mChildGoodsimage = Utils.findRequiredViewAsType(source, R.id.item_child_goodsimage, "field 'mChildGoodsimage'", ImageView.class);
    target.mChildTextDes = Utils.findRequiredViewAsType(source, R.id.item_child_textDes, "field 'mChildTextDes'", TextView.class);
    target.mChildTextPrice = Utils.findRequiredViewAsType(source, R.id.item_child_textPrice, "field 'mChildTextPrice'", TextView.class);
    target.mChildTextRed = Utils.findRequiredViewAsType(source, R.id.item_child_textRed, "field 'mChildTextRed'", TextView.class);
    target.mChildTextNum = Utils.findRequiredViewAsType(source, R.id.item_child_textNum, "field 'mChildTextNum'", TextView.class);
    target.mChildTextAdd = Utils.findRequiredViewAsType(source, R.id.item_child_textAdd, "field 'mChildTextAdd'", TextView.class);
    target.mChildLl = Utils.findRequiredViewAsType(source, R.id.item_child_ll, "field 'mChildLl'", LinearLayout.class);
    target.mChildTextLimit = Utils.findRequiredViewAsType(source, R.id.item_child_textLimit, "field 'mChildTextLimit'", TextView.class);
    target.mChildTextSpec = Utils.findRequiredViewAsType(source, R.id.item_child_textSpec, "field 'mChildTextSpec'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Both drawables come from the row's own context. getChildView then picks one of them as the
    // check image background, according to the goods' selection flag.
    target.mCheckDef = ContextCompat.getDrawable(context, R.drawable.icon_new_check_def);
    target.mCheckSel = ContextCompat.getDrawable(context, R.drawable.icon_new_check_sel);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChildCheckimage = null;
    target.mChildCheckimagell = null;
    target.mChildGoodsimage = null;
    target.mChildTextDes = null;
    target.mChildTextPrice = null;
    target.mChildTextRed = null;
    target.mChildTextNum = null;
    target.mChildTextAdd = null;
    target.mChildLl = null;
    target.mChildTextLimit = null;
    target.mChildTextSpec = null;

    this.target = null;
  }
}
