/*
 * ButterKnife binding for CommunityOrderActivity. The constructor finds each required view by id
 * and writes it into the activity's fields, routes clicks on title_tvl_l to onClickBack, and loads
 * the titleLeft drawable. unbind clears those fields and the listener. It may run only once,
 * because a second call throws IllegalStateException.
 */
package com.torvibex.healthymall.module.home.first.community;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class CommunityOrderActivity_ViewBinding<T extends CommunityOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View titleLeftView;

  @UiThread
  public CommunityOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.comyOrder_text_name, "field 'mTextName'", TextView.class);
    target.mTextAdsFlage = Utils.findRequiredViewAsType(source, R.id.comyOrder_text_adsFlage, "field 'mTextAdsFlage'", TextView.class);
    target.mTextAds = Utils.findRequiredViewAsType(source, R.id.comyOrder_text_ads, "field 'mTextAds'", TextView.class);
    target.mAdsLL = Utils.findRequiredViewAsType(source, R.id.comyOrder_ads_ll, "field 'mAdsLL'", LinearLayout.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.comyOrder_text_time, "field 'mTextTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comyOrder_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextPay = Utils.findRequiredViewAsType(source, R.id.comyOrder_text_pay, "field 'mTextPay'", TextView.class);
    target.mTextTotal = Utils.findRequiredViewAsType(source, R.id.comyOrder_text_total, "field 'mTextTotal'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.comy_order_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClickBack'");
    titleLeftView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // fast double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is resolved from the source view's context, so it follows that context's theme
    // and configuration.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mTextName = null;
    target.mTextAdsFlage = null;
    target.mTextAds = null;
    target.mAdsLL = null;
    target.mTextTime = null;
    target.mRecyclerView = null;
    target.mTextPay = null;
    target.mTextTotal = null;
    target.mMultipleStatusView = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener, and through it the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
