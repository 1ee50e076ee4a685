/*
 * Binds the store-details screen's views onto an AroundStoreDetailsActivity and releases them. The
 * constructor resolves eleven required views into the activity's fields, connects the back view to
 * onClickBack through a debouncing listener, and loads the title's left drawable. unbind nulls
 * those eleven fields, removes the back listener and clears target. Between construction and
 * unbind the activity can rely on every bound view field being non-null.
 */
package com.torvibex.healthymall.module.home.first.shop;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class AroundStoreDetailsActivity_ViewBinding<T extends AroundStoreDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back-button listener; the back view itself is not stored on the
   * activity.
   */
  private View viewTitleTvlL;

  @UiThread
  public AroundStoreDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.aad_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.aad_image, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.aad_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.aad_text_address, "field 'mTextAddress'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.aad_text_time, "field 'mTextTime'", TextView.class);
    target.mTextTel = Utils.findRequiredViewAsType(source, R.id.aad_text_tel, "field 'mTextTel'", TextView.class);
    target.mTextDes = Utils.findRequiredViewAsType(source, R.id.aad_text_des, "field 'mTextDes'", TextView.class);
    target.mAddressLL = Utils.findRequiredViewAsType(source, R.id.aad_addressll, "field 'mAddressLL'", LinearLayout.class);
    // The back view is bound by method only and calls onClickBack, which takes no arguments, so
    // the clicked view is not passed on.
    View view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClickBack'");
    viewTitleTvlL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // titleLeft is only loaded here; the activity's initTitle later sets it as the background of
    // mTitleTvl.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextAddress = null;
    target.mTextTime = null;
    target.mTextTel = null;
    target.mTextDes = null;
    target.mAddressLL = null;

    // Detaching the listener drops its reference to the activity, so the view no longer keeps the
    // activity reachable.
    viewTitleTvlL.setOnClickListener(null);
    viewTitleTvlL = null;

    this.target = null;
  }
}
