/*
 * Connects ServiceDetailsActivity's annotated fields and click handler to the views of a layout,
 * and releases them again. The constructor looks up each required view by id in the source view,
 * checks its type and assigns it to the matching field on the target. It then attaches debounced
 * click listeners to the back and submit views, both forwarding to target.onClick, and resolves
 * the title drawable. unbind reverses this by clearing the fields and listeners and then dropping
 * the target, so it can run only once.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class ServiceDetailsActivity_ViewBinding<T extends ServiceDetailsActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which uses that
   * null to detect a second call.
   */
  protected T target;

  /**
   * Back view, kept so unbind can detach its listener.
   */
  private View view2131756082;

  /**
   * Submit view, kept for the same reason.
   */
  private View view2131756283;

  @UiThread
  public ServiceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from the source or the
    // view has another type.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.asd_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.lcsd_bGABanner, "field 'mBGABanner'", BGABanner.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.lcsd_text_name, "field 'mTextName'", TextView.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.lcsd_text_tip, "field 'mTextTip'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.lcsd_text_content, "field 'mTextContent'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.lcsd_text_price, "field 'mTextPrice'", TextView.class);
    target.mStoreImage = Utils.findRequiredViewAsType(source, R.id.lcsd_store_image, "field 'mStoreImage'", ImageView.class);
    target.mStoreTextName = Utils.findRequiredViewAsType(source, R.id.lcsd_store_text_name, "field 'mStoreTextName'", TextView.class);
    target.mStoreTextAddress = Utils.findRequiredViewAsType(source, R.id.lcsd_store_text_address, "field 'mStoreTextAddress'", TextView.class);
    // The quoted text names the handler method for the error message if this view is missing.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2131756082 = view;
    // The debouncing listener drops repeated clicks within a short window, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lcsd_text_submit, "method 'onClick'");
    view2131756283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is resolved through ContextCompat so it is read with the context's theme across
    // platform versions.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.titleTvr = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mBGABanner = null;
    target.mTextName = null;
    target.mTextTip = null;
    target.mTextContent = null;
    target.mTextPrice = null;
    target.mStoreImage = null;
    target.mStoreTextName = null;
    target.mStoreTextAddress = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // them.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131756283.setOnClickListener(null);
    view2131756283 = null;

    this.target = null;
  }
}
