/*
 * Links a DaiServiceActivity's view fields to the views under a given layout root, and later
 * unlinks them. The constructor looks up each view by resource id below source, checks it against
 * the field's class and writes it straight into the target's field. unbind reverses this: it nulls
 * every one of those fields, then drops its own reference to the target. The constructor must run
 * first, and unbind works only once, because a second call finds the target already cleared and
 * throws.
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.classic.common.MultipleStatusView;

/**
 * The type parameter lets a binding created for a subclass of DaiServiceActivity still write the
 * fields that subclass inherits.
 */
public class DaiServiceActivity_ViewBinding<T extends DaiServiceActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are being filled. It becomes null after unbind, and unbind
   * checks that to detect a repeated call.
   */
  protected T target;

  @UiThread
  public DaiServiceActivity_ViewBinding(T target, View source) {
    // The target is stored before any lookup so that unbind has a reference to clear.
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is absent below source or
    // if the view is not of the given class. The quoted field text is used in that error message.
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.canicel = Utils.findRequiredViewAsType(source, R.id.canicel, "field 'canicel'", RelativeLayout.class);
    target.nocacelMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.nocacel_multiplestatusview, "field 'nocacelMultiplestatusview'", MultipleStatusView.class);
    target.serviceXiangLifet = Utils.findRequiredViewAsType(source, R.id.service_xiang_lifet, "field 'serviceXiangLifet'", Button.class);
    target.serviceXiangRight = Utils.findRequiredViewAsType(source, R.id.service_xiang_right, "field 'serviceXiangRight'", Button.class);
    target.serviceAllName = Utils.findRequiredViewAsType(source, R.id.service_all_name, "field 'serviceAllName'", TextView.class);
    target.serviceAllPhone = Utils.findRequiredViewAsType(source, R.id.service_all_phone, "field 'serviceAllPhone'", TextView.class);
    target.serviceAllAddress = Utils.findRequiredViewAsType(source, R.id.service_all_address, "field 'serviceAllAddress'", TextView.class);
    target.serviceAllTime = Utils.findRequiredViewAsType(source, R.id.service_all_time, "field 'serviceAllTime'", TextView.class);
    // The field serviceShopImage is tied to the id servive_shopxiang_image exactly as spelled
    // here, so renaming either the field or the id means keeping this pair in step.
    target.serviceShopImage = Utils.findRequiredViewAsType(source, R.id.servive_shopxiang_image, "field 'serviceShopImage'", ImageView.class);
    target.serviceShopName = Utils.findRequiredViewAsType(source, R.id.service_shopxiang_name, "field 'serviceShopName'", TextView.class);
    target.nopaymentShop = Utils.findRequiredViewAsType(source, R.id.servicenopayment_shop, "field 'nopaymentShop'", RelativeLayout.class);
    // MyListView is this project's own list widget, so the view with this id must be an instance
    // of it or the lookup throws.
    target.service_all_mylist = Utils.findRequiredViewAsType(source, R.id.service_all_mylist, "field 'service_all_mylist'", MyListView.class);
    target.serviceAllTai = Utils.findRequiredViewAsType(source, R.id.service_all_tai, "field 'serviceAllTai'", TextView.class);
    target.serviceAllNumber = Utils.findRequiredViewAsType(source, R.id.service_all_number, "field 'serviceAllNumber'", TextView.class);
    target.serviceAllZhi = Utils.findRequiredViewAsType(source, R.id.service_all_zhi, "field 'serviceAllZhi'", TextView.class);
    target.serviceAllXiaTime = Utils.findRequiredViewAsType(source, R.id.service_all_xiaTime, "field 'serviceAllXiaTime'", TextView.class);
    target.serviceAllZhiTime = Utils.findRequiredViewAsType(source, R.id.service_all_zhiTime, "field 'serviceAllZhiTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly with IllegalStateException rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every bound field to null means the activity no longer holds references to the views
    // it was given.
    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.canicel = null;
    target.nocacelMultiplestatusview = null;
    target.serviceXiangLifet = null;
    target.serviceXiangRight = null;
    target.serviceAllName = null;
    target.serviceAllPhone = null;
    target.serviceAllAddress = null;
    target.serviceAllTime = null;
    target.serviceShopImage = null;
    target.serviceShopName = null;
    target.nopaymentShop = null;
    target.service_all_mylist = null;
    target.serviceAllTai = null;
    target.serviceAllNumber = null;
    target.serviceAllZhi = null;
    target.serviceAllXiaTime = null;
    target.serviceAllZhiTime = null;

    // The target is cleared last, so the null check at the top catches any repeated call.
    this.target = null;
  }
}
