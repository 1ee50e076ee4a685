/*
 * Butter Knife binding for ServiceOrderActivity. The constructor looks up each annotated view in
 * the source view, assigns it to the matching activity field, attaches the four click targets to
 * onClick and loads the left title drawable. unbind reverses this by nulling the fields, detaching
 * the listeners and dropping the target. A second unbind throws, because target is already null.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class ServiceOrderActivity_ViewBinding<T extends ServiceOrderActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View view2131756082;

  private View view2131755457;

  private View view2131755464;

  private View view2131755474;

  @UiThread
  public ServiceOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception Butter Knife throws when the id is missing
    // or the view has another type.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.aso_text_name, "field 'mTextName'", TextView.class);
    target.mTextTel = Utils.findRequiredViewAsType(source, R.id.aso_text_tel, "field 'mTextTel'", TextView.class);
    target.mTextRprovince = Utils.findRequiredViewAsType(source, R.id.aso_text_rprovince, "field 'mTextRprovince'", TextView.class);
    target.mTextRcity = Utils.findRequiredViewAsType(source, R.id.aso_text_rcity, "field 'mTextRcity'", TextView.class);
    target.mTextRcounty = Utils.findRequiredViewAsType(source, R.id.aso_text_rcounty, "field 'mTextRcounty'", TextView.class);
    target.mTextRaddress = Utils.findRequiredViewAsType(source, R.id.aso_text_raddress, "field 'mTextRaddress'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.aso_text_time, "field 'mTextTime'", TextView.class);
    target.mSellerImage = Utils.findRequiredViewAsType(source, R.id.aso_seller_image, "field 'mSellerImage'", ImageView.class);
    target.mStoreTextTitle = Utils.findRequiredViewAsType(source, R.id.aso_store_text_title, "field 'mStoreTextTitle'", TextView.class);
    target.mStoreTextPrice = Utils.findRequiredViewAsType(source, R.id.aso_store_text_price, "field 'mStoreTextPrice'", TextView.class);
    target.mStoreTextName = Utils.findRequiredViewAsType(source, R.id.aso_store_text_name, "field 'mStoreTextName'", TextView.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.aso_goods_image, "field 'mGoodsImage'", ImageView.class);
    target.mStoreTextNum = Utils.findRequiredViewAsType(source, R.id.aso_store_text_num, "field 'mStoreTextNum'", TextView.class);
    target.mTextRule = Utils.findRequiredViewAsType(source, R.id.aso_text_rule, "field 'mTextRule'", TextView.class);
    // The local view is reused for each click target; it is stored in its own field before being
    // overwritten.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2131756082 = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // quick double tap reaches onClick once. This matters most for submit, which would otherwise
    // post two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aso_address_ll, "method 'onClick'");
    view2131755457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aso_time_ll, "method 'onClick'");
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aso_text_submit, "method 'onClick'");
    view2131755474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Loaded here in the binding, so the drawable is ready when initTitle sets it as the left
    // title background.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first, so a second call fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.titleTvr = null;
    target.mToolbar = null;
    target.mTextName = null;
    target.mTextTel = null;
    target.mTextRprovince = null;
    target.mTextRcity = null;
    target.mTextRcounty = null;
    target.mTextRaddress = null;
    target.mTextTime = null;
    target.mSellerImage = null;
    target.mStoreTextTitle = null;
    target.mStoreTextPrice = null;
    target.mStoreTextName = null;
    target.mGoodsImage = null;
    target.mStoreTextNum = null;
    target.mTextRule = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the unbound activity.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131755457.setOnClickListener(null);
    view2131755457 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755474.setOnClickListener(null);
    view2131755474 = null;

    this.target = null;
  }
}
