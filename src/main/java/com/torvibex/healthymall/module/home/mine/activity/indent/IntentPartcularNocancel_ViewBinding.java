/*
 * Connects the views of an IntentPartcularNocancel screen to its fields, sends clicks on three of
 * them to its onClick method, and later undoes all of this. The constructor looks up each view by
 * resource id under the given root, checks it against the field's type and stores it on the
 * target. The title_tvl_l layout, the nocance_shop layout and the nocancel_delete button also get
 * a debouncing click listener that forwards to target.onClick. Those three views are also kept in
 * private fields so that unbind can detach their listeners after it has cleared the target's
 * fields. unbind can succeed only once per instance.
 */
package com.torvibex.healthymall.module.home.mine.activity.indent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.classic.common.MultipleStatusView;

public class IntentPartcularNocancel_ViewBinding<T extends IntentPartcularNocancel> implements Unbinder {
  /**
   * The screen whose fields are filled in. It is set to null at the end of unbind, and that is how
   * a second unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from the target's own field so unbind can still reach the view to remove its
   * listener after the target's fields are nulled.
   */
  private View titleTvlLView;

  private View nopaymentShopView;

  private View nocancelDeleteView;

  @UiThread
  public IntentPartcularNocancel_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    // Fetched as a plain View first because the same reference is needed both for the typed field
    // and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    titleTvlLView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.nocancelName = Utils.findRequiredViewAsType(source, R.id.nocancel_name, "field 'nocancelName'", TextView.class);
    target.nocancePhone = Utils.findRequiredViewAsType(source, R.id.nocance_phone, "field 'nocancePhone'", TextView.class);
    target.nocanicelAddress = Utils.findRequiredViewAsType(source, R.id.nocanicel_address, "field 'nocanicelAddress'", TextView.class);
    target.nocanicelShopImage = Utils.findRequiredViewAsType(source, R.id.nocanicel_shop_image, "field 'nocanicelShopImage'", ImageView.class);
    target.nocancelShopName = Utils.findRequiredViewAsType(source, R.id.nocancel_shop_name, "field 'nocancelShopName'", TextView.class);
    // Clicks on the nocance_shop row go to the same onClick as the other two views, so onClick has
    // to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.nocance_shop, "field 'nopaymentShop' and method 'onClick'");
    target.nopaymentShop = Utils.castView(view, R.id.nocance_shop, "field 'nopaymentShop'", RelativeLayout.class);
    nopaymentShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nopcancelShopList = Utils.findRequiredViewAsType(source, R.id.nopcancel_shop_list, "field 'nopcancelShopList'", MyListView.class);
    target.nocanceShopNumber = Utils.findRequiredViewAsType(source, R.id.nocance_shop_number, "field 'nocanceShopNumber'", TextView.class);
    target.nocanceShopMoney = Utils.findRequiredViewAsType(source, R.id.nocance_shop_money, "field 'nocanceShopMoney'", TextView.class);
    target.nocanceShopYun = Utils.findRequiredViewAsType(source, R.id.nocance_shop_yun, "field 'nocanceShopYun'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.nocanceNumber = Utils.findRequiredViewAsType(source, R.id.nocance_number, "field 'nocanceNumber'", TextView.class);
    target.nocanceXiaTime = Utils.findRequiredViewAsType(source, R.id.nocance_xiaTime, "field 'nocanceXiaTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nocancel_delete, "field 'nocancelDelete' and method 'onClick'");
    target.nocancelDelete = Utils.castView(view, R.id.nocancel_delete, "field 'nocancelDelete'", Button.class);
    nocancelDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nocacelMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.nocacel_multiplestatusview, "field 'nocacelMultiplestatusview'", MultipleStatusView.class);
    // Bound without a type check, so any View class in the layout fits mMsgLine.
    target.mMsgLine = Utils.findRequiredView(source, R.id.nocanicel_msg_line, "field 'mMsgLine'");
    target.mMsgLL = Utils.findRequiredViewAsType(source, R.id.nocanicel_msg_ll, "field 'mMsgLL'", LinearLayout.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.nocanicel_text_msg, "field 'mTextMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is nulled on the last line, calling unbind a second time throws here
    // instead of running the rest again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears every bound field so the screen keeps no view references once unbinding is done.
    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.nocancelName = null;
    target.nocancePhone = null;
    target.nocanicelAddress = null;
    target.nocanicelShopImage = null;
    target.nocancelShopName = null;
    target.nopaymentShop = null;
    target.nopcancelShopList = null;
    target.nocanceShopNumber = null;
    target.nocanceShopMoney = null;
    target.nocanceShopYun = null;
    target.textView2 = null;
    target.nocanceNumber = null;
    target.nocanceXiaTime = null;
    target.nocancelDelete = null;
    target.nocacelMultiplestatusview = null;
    target.mMsgLine = null;
    target.mMsgLL = null;
    target.mTextMsg = null;

    // This step still works after the target's fields are cleared because it goes through this
    // object's own references to the three clickable views.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;
    nopaymentShopView.setOnClickListener(null);
    nopaymentShopView = null;
    nocancelDeleteView.setOnClickListener(null);
    nocancelDeleteView = null;

    // Marks the binding as used up; see the check at the start of this method.
    this.target = null;
  }
}
