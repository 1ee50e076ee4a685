/*
 * Connects the detail screen's views and click handlers: the constructor looks up each required
 * view by id in the given source view, casts it and assigns it to the target's fields. It also
 * loads the title drawable and keeps the three clickable views so that unbind can later clear both
 * the fields and the listeners. The constructor must run before the activity touches those fields,
 * and unbind may run only once per binding.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.MyScrellView;
import com.classic.common.MultipleStatusView;

/**
 * Holds the bound activity until unbind sets it to null; that null value is what marks the binding
 * as cleared.
 */
public class ActNewDetailsActivity_ViewBinding<T extends ActNewDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View btnSubmitView;

  private View titlellView;

  private View imageShareView;

  /**
   * Each findRequired call fails with a message naming the field or method when the layout lacks
   * the id or the view has a different type.
   */
  @UiThread
  public ActNewDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextTitlel = Utils.findRequiredViewAsType(source, R.id.act_textTitlel, "field 'mTextTitlel'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_tab, "field 'mTabLayout'", TabLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.act_new_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRsv = Utils.findRequiredViewAsType(source, R.id.act_new_rsv, "field 'mRsv'", MyScrellView.class);
    target.mAddressll = Utils.findRequiredViewAsType(source, R.id.act_new_addressll, "field 'mAddressll'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.act_new_image, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.act_new_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.act_new_text_address, "field 'mTextAddress'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.act_new_text_time, "field 'mTextTime'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.act_new_text_num, "field 'mTextNum'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.act_new_text_price, "field 'mTextPrice'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_new_webView, "field 'mWebView'", WebView.class);
    // The submit button is both a field and a click target, so it is looked up once, cast into
    // mBtnSubmit and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.act_new_btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.act_new_btnSubmit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // Clicks go through a debouncing listener into the activity's single onClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopLL = Utils.findRequiredViewAsType(source, R.id.act_new_topll, "field 'mTopLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_titlell, "method 'onClick'");
    titlellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_image_share, "method 'onClick'");
    imageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is loaded with ContextCompat from the source view's context, to fill the field
    // bound with @BindDrawable.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTextTitlel = null;
    target.mTabLayout = null;
    target.mMultipleStatusView = null;
    target.mRsv = null;
    target.mAddressll = null;
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextAddress = null;
    target.mTextTime = null;
    target.mTextNum = null;
    target.mTextPrice = null;
    target.mWebView = null;
    target.mBtnSubmit = null;
    target.mTopLL = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    titlellView.setOnClickListener(null);
    titlellView = null;
    imageShareView.setOnClickListener(null);
    imageShareView = null;

    this.target = null;
  }
}
