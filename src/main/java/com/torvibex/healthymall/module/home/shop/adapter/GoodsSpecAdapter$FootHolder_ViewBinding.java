/*
 * Attaches the four footer views of the spec list to a GoodsSpecAdapter.FootHolder: a name text,
 * the red button, a number text and the add button. The constructor fills the holder fields from
 * the inflated footer row. unbind sets them to null and releases the target.
 */
package com.torvibex.healthymall.module.home.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class GoodsSpecAdapter$FootHolder_ViewBinding<T extends GoodsSpecAdapter.FootHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSpecAdapter$FootHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mFooterTextName = Utils.findRequiredViewAsType(source, R.id.item_specFooter_text_name, "field 'mFooterTextName'", TextView.class);
    // Both buttons are looked up as ImageButton. A view of another type under this id makes the
    // lookup fail.
    target.mFooterIbRed = Utils.findRequiredViewAsType(source, R.id.item_specFooter_ib_red, "field 'mFooterIbRed'", ImageButton.class);
    target.mFooterTextNum = Utils.findRequiredViewAsType(source, R.id.item_specFooter_text_num, "field 'mFooterTextNum'", TextView.class);
    target.mFooterIbAdd = Utils.findRequiredViewAsType(source, R.id.item_specFooter_ib_add, "field 'mFooterIbAdd'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeat call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFooterTextName = null;
    target.mFooterIbRed = null;
    target.mFooterTextNum = null;
    target.mFooterIbAdd = null;

    this.target = null;
  }
}
