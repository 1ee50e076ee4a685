/*
 * Wires the annotated fields of IntentParticularNoappraise to views in its layout, forwards clicks
 * on four of those views to its onClick, and undoes the wiring in unbind. The constructor finds
 * each view by id under source, checks its type and assigns it to the activity. The back layout,
 * the store row and the look and ping buttons also get debouncing listeners, and those four views
 * are kept in private fields. unbind clears the activity's fields, removes the four listeners and
 * nulls target, so it can succeed only once per instance.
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

public class IntentParticularNoappraise_ViewBinding<T extends IntentParticularNoappraise> implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind, and the null marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Private references to the four clickable views, so their listeners can be removed even after
   * the activity's fields have been nulled.
   */
  private View titleTvlLView;

  private View listitemShopView;

  private View noappraiseBtLookView;

  private View noappraiseBtPingView;

  @UiThread
  public IntentParticularNoappraise_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    // The view is looked up once and used both for the typed field and for the listener.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    titleTvlLView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the previous one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.noappraiseMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.noappraise_multiplestatusview, "field 'noappraiseMultiplestatusview'", MultipleStatusView.class);
    target.noappraiseName = Utils.findRequiredViewAsType(source, R.id.noappraise_name, "field 'noappraiseName'", TextView.class);
    target.noappraisePhone = Utils.findRequiredViewAsType(source, R.id.noappraise_phone, "field 'noappraisePhone'", TextView.class);
    target.noappraiseAddress = Utils.findRequiredViewAsType(source, R.id.noappraise_address, "field 'noappraiseAddress'", TextView.class);
    target.noappraiseShopImage = Utils.findRequiredViewAsType(source, R.id.noappraise_shop_image, "field 'noappraiseShopImage'", ImageView.class);
    target.noappraiseShopDian = Utils.findRequiredViewAsType(source, R.id.noappraise_shop_dian, "field 'noappraiseShopDian'", TextView.class);
    // The field listitemShop is bound to the id noappraise_shop, and the activity's onClick
    // matches this row on that id.
    view = Utils.findRequiredView(source, R.id.noappraise_shop, "field 'listitemShop' and method 'onClick'");
    target.listitemShop = Utils.castView(view, R.id.noappraise_shop, "field 'listitemShop'", RelativeLayout.class);
    listitemShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noappraiseLiset = Utils.findRequiredViewAsType(source, R.id.noappraise_liset, "field 'noappraiseLiset'", MyListView.class);
    target.noappraiseShopNumber = Utils.findRequiredViewAsType(source, R.id.noappraise_shop_number, "field 'noappraiseShopNumber'", TextView.class);
    target.noappraiseShopMoney = Utils.findRequiredViewAsType(source, R.id.noappraise_shop_money, "field 'noappraiseShopMoney'", TextView.class);
    target.noappraiseShopYun = Utils.findRequiredViewAsType(source, R.id.noappraise_shop_yun, "field 'noappraiseShopYun'", TextView.class);
    target.noappraiseNumber = Utils.findRequiredViewAsType(source, R.id.noappraise_number, "field 'noappraiseNumber'", TextView.class);
    target.noappraisePayment = Utils.findRequiredViewAsType(source, R.id.noappraise_payment, "field 'noappraisePayment'", TextView.class);
    target.noappraiseXiaTime = Utils.findRequiredViewAsType(source, R.id.noappraise_xiaTime, "field 'noappraiseXiaTime'", TextView.class);
    target.noappraisePaymentTime = Utils.findRequiredViewAsType(source, R.id.noappraise_paymentTime, "field 'noappraisePaymentTime'", TextView.class);
    target.noappraiseShouTime = Utils.findRequiredViewAsType(source, R.id.noappraise_shouTime, "field 'noappraiseShouTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noappraise_bt_look, "field 'noappraiseBtLook' and method 'onClick'");
    target.noappraiseBtLook = Utils.castView(view, R.id.noappraise_bt_look, "field 'noappraiseBtLook'", Button.class);
    noappraiseBtLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The review button follows the same find, cast, store and listen pattern as the look button
    // above.
    view = Utils.findRequiredView(source, R.id.noappraise_bt_ping, "field 'noappraiseBtPing' and method 'onClick'");
    target.noappraiseBtPing = Utils.castView(view, R.id.noappraise_bt_ping, "field 'noappraiseBtPing'", Button.class);
    noappraiseBtPingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no type check.
    target.mMsgLine = Utils.findRequiredView(source, R.id.noappraise_msg_line, "field 'mMsgLine'");
    target.mMsgLL = Utils.findRequiredViewAsType(source, R.id.noappraise_msg_ll, "field 'mMsgLL'", LinearLayout.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.noappraise_text_msg, "field 'mTextMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the last line of this method sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field set in the constructor is nulled, so the activity holds no view references after
    // unbinding.
    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.noappraiseMultiplestatusview = null;
    target.noappraiseName = null;
    target.noappraisePhone = null;
    target.noappraiseAddress = null;
    target.noappraiseShopImage = null;
    target.noappraiseShopDian = null;
    target.listitemShop = null;
    target.noappraiseLiset = null;
    target.noappraiseShopNumber = null;
    target.noappraiseShopMoney = null;
    target.noappraiseShopYun = null;
    target.noappraiseNumber = null;
    target.noappraisePayment = null;
    target.noappraiseXiaTime = null;
    target.noappraisePaymentTime = null;
    target.noappraiseShouTime = null;
    target.noappraiseBtLook = null;
    target.noappraiseBtPing = null;
    target.mMsgLine = null;
    target.mMsgLL = null;
    target.mTextMsg = null;

    // Listeners are detached through this object's own saved views, since the activity's fields
    // were already cleared above.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;
    listitemShopView.setOnClickListener(null);
    listitemShopView = null;
    noappraiseBtLookView.setOnClickListener(null);
    noappraiseBtLookView = null;
    noappraiseBtPingView.setOnClickListener(null);
    noappraiseBtPingView = null;

    // Marks this binding as spent for the check at the top.
    this.target = null;
  }
}
