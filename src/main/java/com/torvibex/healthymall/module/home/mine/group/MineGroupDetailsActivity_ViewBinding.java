/*
 * Connects the order-details activity's annotated fields to the views of its inflated layout, and
 * routes clicks on three of them to the activity's onClick. The constructor looks up each id in
 * source and assigns the view to the matching field, failing with a message that names the field
 * when a view is missing or of the wrong type. unbind reverses all of it: it nulls every field,
 * detaches the three listeners and drops the target, so it can run only once.
 */
package com.torvibex.healthymall.module.home.mine.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MineGroupDetailsActivity_ViewBinding<T extends MineGroupDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; cleared in unbind, and a null here marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back button view.
   */
  private View titleTvlLView;

  /**
   * Kept so unbind can remove the click listener from the store row.
   */
  private View listitemShopView;

  /**
   * Kept so unbind can remove the click listener from the delete button.
   */
  private View mineGroupdetailDeleteView;

  /**
   * Runs on the UI thread once the activity's layout is in place; every id used here must exist in
   * source, or the lookup throws.
   */
  @UiThread
  public MineGroupDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, which is first found untyped, then cast, stored
    // and given a listener.
    View view;
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    // The description text names both the field and the method, so a missing view reports that
    // both depend on it.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    titleTvlLView = view;
    // The debouncing listener lets through only one click among rapid repeated clicks, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toob1 = Utils.findRequiredViewAsType(source, R.id.toob1, "field 'toob1'", Toolbar.class);
    target.apptoobar = Utils.findRequiredViewAsType(source, R.id.apptoobar, "field 'apptoobar'", RelativeLayout.class);
    target.noappraiseMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.noappraise_multiplestatusview, "field 'noappraiseMultiplestatusview'", MultipleStatusView.class);
    target.mineGroupdetailName = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_name, "field 'mineGroupdetailName'", TextView.class);
    target.mineGroupdetailPhone = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_phone, "field 'mineGroupdetailPhone'", TextView.class);
    target.mineGroupdetailAddress = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_address, "field 'mineGroupdetailAddress'", TextView.class);
    target.noaccmplishShopImage = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_image, "field 'noaccmplishShopImage'", ImageView.class);
    target.mineGroupdetailDian = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_dian, "field 'mineGroupdetailDian'", TextView.class);
    // Store row: clicking it leads to the activity's shop branch, which opens the store page.
    view = Utils.findRequiredView(source, R.id.listitem_shop, "field 'listitemShop' and method 'onClick'");
    target.listitemShop = Utils.castView(view, R.id.listitem_shop, "field 'listitemShop'", RelativeLayout.class);
    listitemShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noaccopmityLiset = Utils.findRequiredViewAsType(source, R.id.noaccopmity_liset, "field 'noaccopmityLiset'", MyListView.class);
    target.mineGroupdetailNumber = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_number, "field 'mineGroupdetailNumber'", TextView.class);
    target.noaccmplishShopMoney = Utils.findRequiredViewAsType(source, R.id.noaccmplish_shop_money, "field 'noaccmplishShopMoney'", TextView.class);
    target.mineGroupdetailDianYun = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_dian_yun, "field 'mineGroupdetailDianYun'", TextView.class);
    target.mineGroupdetailPeople = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_people, "field 'mineGroupdetailPeople'", TextView.class);
    target.mineGroupdetailPeopleRecycle = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_peopleRecycle, "field 'mineGroupdetailPeopleRecycle'", LRecyclerView.class);
    target.mineGroupdetailIntentnumber = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_intentnumber, "field 'mineGroupdetailIntentnumber'", TextView.class);
    target.mineGroupdetailPayment = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_payment, "field 'mineGroupdetailPayment'", TextView.class);
    target.mineGroupdetailXiatime = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_xiatime, "field 'mineGroupdetailXiatime'", TextView.class);
    target.mineGroupdetailPaymenttime = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_paymenttime, "field 'mineGroupdetailPaymenttime'", TextView.class);
    // Delete button: clicking it leads to the branch that builds and shows the group dialog.
    view = Utils.findRequiredView(source, R.id.mine_groupdetail_delete, "field 'mineGroupdetailDelete' and method 'onClick'");
    target.mineGroupdetailDelete = Utils.castView(view, R.id.mine_groupdetail_delete, "field 'mineGroupdetailDelete'", Button.class);
    mineGroupdetailDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_groupdetail_zhuang = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_zhuang, "field 'mine_groupdetail_zhuang'", TextView.class);
    // Bound as a plain View because the field is declared as View, so no cast to a subtype is
    // needed.
    target.mMsgLine = Utils.findRequiredView(source, R.id.mine_groupdetail_msg_line, "field 'mMsgLine'");
    target.mMsgLL = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_msg_ll, "field 'mMsgLL'", LinearLayout.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.mine_groupdetail_text_msg, "field 'mTextMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.toolbar = null;
    target.toob1 = null;
    target.apptoobar = null;
    target.noappraiseMultiplestatusview = null;
    target.mineGroupdetailName = null;
    target.mineGroupdetailPhone = null;
    target.mineGroupdetailAddress = null;
    target.noaccmplishShopImage = null;
    target.mineGroupdetailDian = null;
    target.listitemShop = null;
    target.noaccopmityLiset = null;
    target.mineGroupdetailNumber = null;
    target.noaccmplishShopMoney = null;
    target.mineGroupdetailDianYun = null;
    target.mineGroupdetailPeople = null;
    target.mineGroupdetailPeopleRecycle = null;
    target.mineGroupdetailIntentnumber = null;
    target.mineGroupdetailPayment = null;
    target.mineGroupdetailXiatime = null;
    target.mineGroupdetailPaymenttime = null;
    target.mineGroupdetailDelete = null;
    target.mine_groupdetail_zhuang = null;
    target.mMsgLine = null;
    target.mMsgLL = null;
    target.mTextMsg = null;

    // Listeners are detached before the stored views are dropped, so the views no longer hold
    // callbacks into the activity.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;
    listitemShopView.setOnClickListener(null);
    listitemShopView = null;
    mineGroupdetailDeleteView.setOnClickListener(null);
    mineGroupdetailDeleteView = null;

    // Clearing target last is what makes the guard at the top of unbind reject any later call.
    this.target = null;
  }
}
