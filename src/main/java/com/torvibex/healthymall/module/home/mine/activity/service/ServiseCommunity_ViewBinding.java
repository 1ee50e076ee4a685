/*
 * Wires a ServiseCommunity screen to its layout. The constructor looks up each listed id under the
 * given root view, checks that the view has the expected widget type, and stores it in the
 * matching field of the target. unbind later clears all those fields and forgets the target. The
 * two must run in that order: the constructor fills the target and keeps a reference to it, unbind
 * releases both, and a second unbind throws.
 */
package com.torvibex.healthymall.module.home.mine.activity.service;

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
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.mine.view.MyListView;
import com.classic.common.MultipleStatusView;

/**
 * T lets the same binding fill ServiseCommunity or any subclass, since every field written below
 * is reached through T.
 */
public class ServiseCommunity_ViewBinding<T extends ServiseCommunity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to detect a repeated call.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every id below must exist under source with a compatible type, or
   * findRequiredViewAsType throws IllegalStateException; the quoted text such as "field
   * 'titleTvl'" names the failing field in that message.
   */
  @UiThread
  public ServiseCommunity_ViewBinding(T target, View source) {
    // Stored before the lookups so unbind can reach the same target later.
    this.target = target;

    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A second Toolbar besides the one bound above, so both ids must be present in the same
    // layout.
    target.serviceCommunityToober = Utils.findRequiredViewAsType(source, R.id.service_community_toober, "field 'serviceCommunityToober'", Toolbar.class);
    target.canicel = Utils.findRequiredViewAsType(source, R.id.canicel, "field 'canicel'", RelativeLayout.class);
    target.communityMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.community_multiplestatusview, "field 'communityMultiplestatusview'", MultipleStatusView.class);
    target.serviseCommunName1 = Utils.findRequiredViewAsType(source, R.id.servise_commun_name1, "field 'serviseCommunName1'", TextView.class);
    target.serviseCommunAdsFlage = Utils.findRequiredViewAsType(source, R.id.servise_commun_adsFlage, "field 'serviseCommunAdsFlage'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.serviseCommunAddress = Utils.findRequiredViewAsType(source, R.id.servise_commun_address, "field 'serviseCommunAddress'", TextView.class);
    target.serviseCommunLin = Utils.findRequiredViewAsType(source, R.id.servise_commun_lin, "field 'serviseCommunLin'", LinearLayout.class);
    target.serviceAllTime = Utils.findRequiredViewAsType(source, R.id.service_all_time, "field 'serviceAllTime'", TextView.class);
    target.serviseCommunImage = Utils.findRequiredViewAsType(source, R.id.servise_commun_image, "field 'serviseCommunImage'", ImageView.class);
    target.serviseCommunName = Utils.findRequiredViewAsType(source, R.id.servise_commun_name, "field 'serviseCommunName'", TextView.class);
    target.servicenopaymentShop = Utils.findRequiredViewAsType(source, R.id.servicenopayment_shop, "field 'servicenopaymentShop'", RelativeLayout.class);
    // The check is against MyListView itself, so a view with this id that is not a MyListView
    // fails the type check.
    target.serviseCommunMylist = Utils.findRequiredViewAsType(source, R.id.servise_commun_mylist, "field 'serviseCommunMylist'", MyListView.class);
    target.serviseCommunlTai = Utils.findRequiredViewAsType(source, R.id.servise_communl_tai, "field 'serviseCommunlTai'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.serviseCommunNumber = Utils.findRequiredViewAsType(source, R.id.servise_commun_number, "field 'serviseCommunNumber'", TextView.class);
    target.serviseCommunZhi = Utils.findRequiredViewAsType(source, R.id.servise_commun_zhi, "field 'serviseCommunZhi'", TextView.class);
    target.serviseCommunXiaTime = Utils.findRequiredViewAsType(source, R.id.servise_commun_xiaTime, "field 'serviseCommunXiaTime'", TextView.class);
    target.serviseCommunZhiTime = Utils.findRequiredViewAsType(source, R.id.servise_commun_zhiTime, "field 'serviseCommunZhiTime'", TextView.class);
    target.serviceXiangLifet = Utils.findRequiredViewAsType(source, R.id.service_xiang_lifet, "field 'serviceXiangLifet'", Button.class);
    target.serviseCommunRight = Utils.findRequiredViewAsType(source, R.id.servise_commun_right, "field 'serviseCommunRight'", Button.class);
    target.appraiseDi = Utils.findRequiredViewAsType(source, R.id.appraise_di, "field 'appraiseDi'", RelativeLayout.class);
    // From here the ids (servise_delivery_code_ll and the two after it) differ from the field
    // names, and the quoted text follows the field name, which is what an error reports.
    target.mDeliveryCodeLl = Utils.findRequiredViewAsType(source, R.id.servise_delivery_code_ll, "field 'mDeliveryCodeLl'", LinearLayout.class);
    target.mTextDeliveryCode = Utils.findRequiredViewAsType(source, R.id.servise_text_delivery_code, "field 'mTextDeliveryCode'", TextView.class);
    target.mImageDeliveryCode = Utils.findRequiredViewAsType(source, R.id.servise_image_delivery_code, "field 'mImageDeliveryCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the clearing work on one reference.
    T target = this.target;
    // A repeated call, after target was set to null at the end, fails here instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each reference lets the views and their layout be released even if the target
    // object lives on.
    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.toolbar = null;
    target.serviceCommunityToober = null;
    target.canicel = null;
    target.communityMultiplestatusview = null;
    target.serviseCommunName1 = null;
    target.serviseCommunAdsFlage = null;
    target.imageView2 = null;
    target.serviseCommunAddress = null;
    target.serviseCommunLin = null;
    target.serviceAllTime = null;
    target.serviseCommunImage = null;
    target.serviseCommunName = null;
    target.servicenopaymentShop = null;
    target.serviseCommunMylist = null;
    target.serviseCommunlTai = null;
    target.textView2 = null;
    target.serviseCommunNumber = null;
    target.serviseCommunZhi = null;
    target.serviseCommunXiaTime = null;
    target.serviseCommunZhiTime = null;
    target.serviceXiangLifet = null;
    target.serviseCommunRight = null;
    target.appraiseDi = null;
    target.mDeliveryCodeLl = null;
    target.mTextDeliveryCode = null;
    target.mImageDeliveryCode = null;

    // Forgetting the target releases it and arms the check above for any later call.
    this.target = null;
  }
}
