/*
 * Wires each annotated field of IndentParticularsNoCommGroup to its view in the given root, and
 * routes clicks on the back area, the two buttons and the store row to target.onClick. The
 * required lookups fail with the quoted field description when a view is missing or has the wrong
 * type. The four clickable views are kept in fields so that unbind can detach their listeners.
 * unbind then clears all bound fields and may run only once.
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

public class IndentParticularsNoCommGroup_ViewBinding<T extends IndentParticularsNoCommGroup> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener; the three fields below serve the same
   * purpose for the other clickable views.
   */
  private View view2131756082;

  private View view2131756551;

  private View view2131756552;

  private View view2131756540;

  @UiThread
  public IndentParticularsNoCommGroup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to TextView in one step; the quoted text names the field
    // in the failure message.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    // Lookup and cast are split here because the uncast view is also needed to attach the listener
    // and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    view2131756082 = view;
    // DebouncingOnClickListener drops a second tap that lands before the first has been handled,
    // then forwards the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.coomm = Utils.findRequiredViewAsType(source, R.id.coomm, "field 'coomm'", RelativeLayout.class);
    target.fancommtaryMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.fancommtary_multiplestatusview, "field 'fancommtaryMultiplestatusview'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.nocommodity_lookwuLiu, "field 'nocommodityLookwuLiu' and method 'onClick'");
    target.nocommodityLookwuLiu = Utils.castView(view, R.id.nocommodity_lookwuLiu, "field 'nocommodityLookwuLiu'", Button.class);
    view2131756551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nocommodity_yesShou, "field 'nocommodityYesShou' and method 'onClick'");
    target.nocommodityYesShou = Utils.castView(view, R.id.nocommodity_yesShou, "field 'nocommodityYesShou'", Button.class);
    view2131756552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indentCommodityName1 = Utils.findRequiredViewAsType(source, R.id.indent_commodity_name1, "field 'indentCommodityName1'", TextView.class);
    target.nocommodityName = Utils.findRequiredViewAsType(source, R.id.nocommodity_name, "field 'nocommodityName'", TextView.class);
    target.indentCommodityPhone = Utils.findRequiredViewAsType(source, R.id.indent_commodity_phone, "field 'indentCommodityPhone'", TextView.class);
    target.indentCommodityAddress1 = Utils.findRequiredViewAsType(source, R.id.indent_commodity_address1, "field 'indentCommodityAddress1'", TextView.class);
    target.nocommodityAddress = Utils.findRequiredViewAsType(source, R.id.nocommodity_address, "field 'nocommodityAddress'", TextView.class);
    target.mineHealthImage = Utils.findRequiredViewAsType(source, R.id.mine_health_image, "field 'mineHealthImage'", ImageView.class);
    target.nocommodityShopName = Utils.findRequiredViewAsType(source, R.id.nocommodity_shop_name, "field 'nocommodityShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commtitem_shop, "field 'commtitemShop' and method 'onClick'");
    target.commtitemShop = Utils.castView(view, R.id.commtitem_shop, "field 'commtitemShop'", RelativeLayout.class);
    view2131756540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nocommodityLiset = Utils.findRequiredViewAsType(source, R.id.nocommodity_liset, "field 'nocommodityLiset'", MyListView.class);
    target.nocommodityShopNumber = Utils.findRequiredViewAsType(source, R.id.nocommodity_shop_number, "field 'nocommodityShopNumber'", TextView.class);
    target.nocommodityShopMoney = Utils.findRequiredViewAsType(source, R.id.nocommodity_shop_money, "field 'nocommodityShopMoney'", TextView.class);
    target.nocommodityShouYun = Utils.findRequiredViewAsType(source, R.id.nocommodity_shou_yun, "field 'nocommodityShouYun'", TextView.class);
    target.nocommodityNumber = Utils.findRequiredViewAsType(source, R.id.nocommodity_number, "field 'nocommodityNumber'", TextView.class);
    target.nocommodityPayment = Utils.findRequiredViewAsType(source, R.id.nocommodity_payment, "field 'nocommodityPayment'", TextView.class);
    target.nocommodityXiatime = Utils.findRequiredViewAsType(source, R.id.nocommodity_xiatime, "field 'nocommodityXiatime'", TextView.class);
    target.nocommodityPaymenttime = Utils.findRequiredViewAsType(source, R.id.nocommodity_paymenttime, "field 'nocommodityPaymenttime'", TextView.class);
    // Bound as a plain View with no cast, matching the View type of mMsgLine.
    target.mMsgLine = Utils.findRequiredView(source, R.id.nocommodity_msg_line, "field 'mMsgLine'");
    target.mMsgLL = Utils.findRequiredViewAsType(source, R.id.nocommodity_msg_ll, "field 'mMsgLL'", LinearLayout.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.nocommodity_text_msg, "field 'mTextMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the activity's references to the view tree.
    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.coomm = null;
    target.fancommtaryMultiplestatusview = null;
    target.nocommodityLookwuLiu = null;
    target.nocommodityYesShou = null;
    target.indentCommodityName1 = null;
    target.nocommodityName = null;
    target.indentCommodityPhone = null;
    target.indentCommodityAddress1 = null;
    target.nocommodityAddress = null;
    target.mineHealthImage = null;
    target.nocommodityShopName = null;
    target.commtitemShop = null;
    target.nocommodityLiset = null;
    target.nocommodityShopNumber = null;
    target.nocommodityShopMoney = null;
    target.nocommodityShouYun = null;
    target.nocommodityNumber = null;
    target.nocommodityPayment = null;
    target.nocommodityXiatime = null;
    target.nocommodityPaymenttime = null;
    target.mMsgLine = null;
    target.mMsgLL = null;
    target.mTextMsg = null;

    // Each stored listener is removed before its view reference is dropped; after this no click
    // reaches target.onClick.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131756551.setOnClickListener(null);
    view2131756551 = null;
    view2131756552.setOnClickListener(null);
    view2131756552 = null;
    view2131756540.setOnClickListener(null);
    view2131756540 = null;

    // Clearing target last makes any later unbind call fail the check at its start.
    this.target = null;
  }
}
