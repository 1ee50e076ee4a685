/*
 * Connects IntentParticularsNopayment's annotated fields and click handler to the views of its
 * layout. The constructor looks up each view by id in source, checks or casts its type, and stores
 * it in the matching target field. Four clickable views also get a debouncing listener that
 * forwards to target.onClick, and the binding keeps its own reference to each of them. unbind
 * nulls every target field, detaches those four listeners and drops target. A second call to
 * unbind throws. The ids and types here have to match the @BindView and @OnClick annotations in
 * the activity, or the lookups fail at bind time.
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

public class IntentParticularsNopayment_ViewBinding<T extends IntentParticularsNopayment> implements Unbinder {
  /**
   * Holds the activity until unbind. Null here means the bindings have already been cleared.
   */
  protected T target;

  /**
   * Kept apart from the target fields, so unbind can still reach this view to remove its listener
   * after it nulls those fields.
   */
  private View titleTvlLView;

  private View nopaymentShopView;

  private View nopaymentCancelView;

  private View nopaymentPaymentView;

  @UiThread
  public IntentParticularsNopayment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted description goes into that error message.
    target.fanopaymentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.fanopayment_multiplestatusview, "field 'fanopaymentMultiplestatusview'", MultipleStatusView.class);
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    // Clickable views are found and cast in two steps, because the same view object is needed both
    // for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    titleTvlLView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap leads to one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's switch on getId can choose the
        // action.
        target.onClick(p0);
      }
    });
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.nopaymentContactsName = Utils.findRequiredViewAsType(source, R.id.nopayment_contacts_name, "field 'nopaymentContactsName'", TextView.class);
    target.nopaymentContactsPhone = Utils.findRequiredViewAsType(source, R.id.nopayment_contacts_phone, "field 'nopaymentContactsPhone'", TextView.class);
    target.nopaymentContactsAddress = Utils.findRequiredViewAsType(source, R.id.nopayment_contacts_address, "field 'nopaymentContactsAddress'", TextView.class);
    target.nopaymentShopImage = Utils.findRequiredViewAsType(source, R.id.nopayment_shop_image, "field 'nopaymentShopImage'", ImageView.class);
    target.nopaymentShopName = Utils.findRequiredViewAsType(source, R.id.nopayment_shop_name, "field 'nopaymentShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nopayment_shop, "field 'nopaymentShop' and method 'onClick'");
    target.nopaymentShop = Utils.castView(view, R.id.nopayment_shop, "field 'nopaymentShop'", RelativeLayout.class);
    nopaymentShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nopaymentShopList = Utils.findRequiredViewAsType(source, R.id.nopayment_shop_list, "field 'nopaymentShopList'", MyListView.class);
    target.nopaymentShopNumber = Utils.findRequiredViewAsType(source, R.id.nopayment_shop_number, "field 'nopaymentShopNumber'", TextView.class);
    target.nopaymentShopMoney = Utils.findRequiredViewAsType(source, R.id.nopayment_shop_money, "field 'nopaymentShopMoney'", TextView.class);
    target.nopaymentShopYun = Utils.findRequiredViewAsType(source, R.id.nopayment_shop_yun, "field 'nopaymentShopYun'", TextView.class);
    target.nopaymentNumber = Utils.findRequiredViewAsType(source, R.id.nopayment_number, "field 'nopaymentNumber'", TextView.class);
    target.nopaymentXia = Utils.findRequiredViewAsType(source, R.id.nopayment_xia, "field 'nopaymentXia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nopayment_cancel, "field 'nopaymentCancel' and method 'onClick'");
    target.nopaymentCancel = Utils.castView(view, R.id.nopayment_cancel, "field 'nopaymentCancel'", Button.class);
    nopaymentCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nopayment_payment, "field 'nopaymentPayment' and method 'onClick'");
    target.nopaymentPayment = Utils.castView(view, R.id.nopayment_payment, "field 'nopaymentPayment'", Button.class);
    nopaymentPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain View field needs no cast, so findRequiredView is enough here.
    target.mMsgLine = Utils.findRequiredView(source, R.id.nopayment_msg_line, "field 'mMsgLine'");
    target.mMsgLL = Utils.findRequiredViewAsType(source, R.id.nopayment_msg_ll, "field 'mMsgLL'", LinearLayout.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.nopayment_text_msg, "field 'mTextMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once cleared, any later use of these fields in the activity sees null.
    target.fanopaymentMultiplestatusview = null;
    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.nopaymentContactsName = null;
    target.nopaymentContactsPhone = null;
    target.nopaymentContactsAddress = null;
    target.nopaymentShopImage = null;
    target.nopaymentShopName = null;
    target.nopaymentShop = null;
    target.nopaymentShopList = null;
    target.nopaymentShopNumber = null;
    target.nopaymentShopMoney = null;
    target.nopaymentShopYun = null;
    target.nopaymentNumber = null;
    target.nopaymentXia = null;
    target.nopaymentCancel = null;
    target.nopaymentPayment = null;
    target.mMsgLine = null;
    target.mMsgLL = null;
    target.mTextMsg = null;

    // Removing each listener breaks the link from the view back to the activity before the
    // reference is dropped.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;
    nopaymentShopView.setOnClickListener(null);
    nopaymentShopView = null;
    nopaymentCancelView.setOnClickListener(null);
    nopaymentCancelView = null;
    nopaymentPaymentView.setOnClickListener(null);
    nopaymentPaymentView = null;

    // This null marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
