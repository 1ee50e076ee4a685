/*
 * Binds the fields and click handler of IndentParticularAccomplish to views found under a given
 * root view. The constructor looks up each view id in source, casts it to the field's type, and
 * assigns it to the target. Four clickable views also get a debouncing listener that forwards to
 * target.onClick, and each is kept in a field. unbind later uses those fields to detach the
 * listeners, nulls every bound field, and clears the target. A second call to unbind throws.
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

/**
 * Generic over the activity type so subclasses of IndentParticularAccomplish can reuse these
 * bindings.
 */
public class IndentParticularAccomplish_ViewBinding<T extends IndentParticularAccomplish> implements Unbinder {
  /**
   * Held until unbind and set to null there. A null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These four fields keep the click-wired views so that unbind can remove their listeners. They
   * are assigned only in the constructor.
   */
  private View view2131755962;

  private View view2131756490;

  private View view2131756491;

  private View view2131756082;

  @UiThread
  public IndentParticularAccomplish_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // description names the field in that failure message.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.accomplishMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.accomplish_multiplestatusview, "field 'accomplishMultiplestatusview'", MultipleStatusView.class);
    target.noaccmplishName = Utils.findRequiredViewAsType(source, R.id.noaccmplish_name, "field 'noaccmplishName'", TextView.class);
    target.noaccmplishPhone = Utils.findRequiredViewAsType(source, R.id.noaccmplish_phone, "field 'noaccmplishPhone'", TextView.class);
    target.noaccmplishCommodityAddress = Utils.findRequiredViewAsType(source, R.id.noaccmplish_commodity_address, "field 'noaccmplishCommodityAddress'", TextView.class);
    target.noaccmplishShopImage = Utils.findRequiredViewAsType(source, R.id.noaccmplish_shop_image, "field 'noaccmplishShopImage'", ImageView.class);
    target.noaccmplishShopDian = Utils.findRequiredViewAsType(source, R.id.noaccmplish_shop_dian, "field 'noaccmplishShopDian'", TextView.class);
    // Clickable views are fetched and cast in two steps, because the raw view is also stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.listitem_shop, "field 'listitemShop' and method 'onClick'");
    target.listitemShop = Utils.castView(view, R.id.listitem_shop, "field 'listitemShop'", RelativeLayout.class);
    view2131755962 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick, which hands
    // the view to the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id here, so this line is the only place tying the
    // noaccopmity_liset id to listitemLiset.
    target.listitemLiset = Utils.findRequiredViewAsType(source, R.id.noaccopmity_liset, "field 'listitemLiset'", MyListView.class);
    target.noaccmplishShopNumber = Utils.findRequiredViewAsType(source, R.id.noaccmplish_shop_number, "field 'noaccmplishShopNumber'", TextView.class);
    target.noaccmplishShopMoney = Utils.findRequiredViewAsType(source, R.id.noaccmplish_shop_money, "field 'noaccmplishShopMoney'", TextView.class);
    target.noaccmplishShopYun = Utils.findRequiredViewAsType(source, R.id.noaccmplish_shop_yun, "field 'noaccmplishShopYun'", TextView.class);
    target.noaccmplishNumber = Utils.findRequiredViewAsType(source, R.id.noaccmplish_number, "field 'noaccmplishNumber'", TextView.class);
    target.noaccmplishPayment = Utils.findRequiredViewAsType(source, R.id.noaccmplish_payment, "field 'noaccmplishPayment'", TextView.class);
    target.noaccmplishXiaTime = Utils.findRequiredViewAsType(source, R.id.noaccmplish_xiaTime, "field 'noaccmplishXiaTime'", TextView.class);
    target.noaccmplishPaymentTime = Utils.findRequiredViewAsType(source, R.id.noaccmplish_paymentTime, "field 'noaccmplishPaymentTime'", TextView.class);
    target.noaccmplishShouTime = Utils.findRequiredViewAsType(source, R.id.noaccmplish_shouTime, "field 'noaccmplishShouTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noaccmplish_delect, "field 'noaccmplishDelect' and method 'onClick'");
    target.noaccmplishDelect = Utils.castView(view, R.id.noaccmplish_delect, "field 'noaccmplishDelect'", Button.class);
    view2131756490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noaccmplish_chakna, "field 'noaccmplishChakna' and method 'onClick'");
    target.noaccmplishChakna = Utils.castView(view, R.id.noaccmplish_chakna, "field 'noaccmplishChakna'", Button.class);
    view2131756491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area is bound like the other clickable views, and its click reaches the title_tvl_l
    // case, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    view2131756082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mMsgLine is declared as a plain View, so no typed lookup or cast is needed.
    target.mMsgLine = Utils.findRequiredView(source, R.id.noaccmplish_msg_line, "field 'mMsgLine'");
    target.mMsgLL = Utils.findRequiredViewAsType(source, R.id.noaccmplish_msg_ll, "field 'mMsgLL'", LinearLayout.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.noaccmplish_text_msg, "field 'mTextMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the activity outlive its views without holding them.
    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.accomplishMultiplestatusview = null;
    target.noaccmplishName = null;
    target.noaccmplishPhone = null;
    target.noaccmplishCommodityAddress = null;
    target.noaccmplishShopImage = null;
    target.noaccmplishShopDian = null;
    target.listitemShop = null;
    target.listitemLiset = null;
    target.noaccmplishShopNumber = null;
    target.noaccmplishShopMoney = null;
    target.noaccmplishShopYun = null;
    target.noaccmplishNumber = null;
    target.noaccmplishPayment = null;
    target.noaccmplishXiaTime = null;
    target.noaccmplishPaymentTime = null;
    target.noaccmplishShouTime = null;
    target.noaccmplishDelect = null;
    target.noaccmplishChakna = null;
    target.titleTvlL = null;
    target.mMsgLine = null;
    target.mMsgLL = null;
    target.mTextMsg = null;

    // Each stored view loses its listener before its reference is cleared, so a later click cannot
    // reach the activity.
    view2131755962.setOnClickListener(null);
    view2131755962 = null;
    view2131756490.setOnClickListener(null);
    view2131756490 = null;
    view2131756491.setOnClickListener(null);
    view2131756491 = null;
    view2131756082.setOnClickListener(null);
    view2131756082 = null;

    // Cleared last, after all fields and listeners are released, which makes any further unbind
    // call hit the guard above.
    this.target = null;
  }
}
