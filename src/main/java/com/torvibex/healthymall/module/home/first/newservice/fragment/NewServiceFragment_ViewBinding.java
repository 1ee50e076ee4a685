/*
 * Binds NewServiceFragment's views through ButterKnife. The constructor stores nine required views
 * in the fragment's fields and attaches a debouncing click listener to the submit view, which
 * forwards to onClick(View). unbind() reverses this once and throws if called again.
 */
package com.torvibex.healthymall.module.home.first.newservice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class NewServiceFragment_ViewBinding<T extends NewServiceFragment> implements Unbinder {
  protected T target;

  /**
   * The submit view has no field on the fragment, so this is the only reference unbind() has for
   * clearing its listener.
   */
  private View view2131756283;

  /**
   * Each required lookup throws IllegalStateException with the quoted description when the id is
   * missing from source, so a layout without any of these ids fails at bind time.
   */
  @UiThread
  public NewServiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.asd_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.lcsd_bGABanner, "field 'mBGABanner'", BGABanner.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.lcsd_text_name, "field 'mTextName'", TextView.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.lcsd_text_tip, "field 'mTextTip'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.lcsd_text_content, "field 'mTextContent'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.lcsd_text_price, "field 'mTextPrice'", TextView.class);
    target.mStoreImage = Utils.findRequiredViewAsType(source, R.id.lcsd_store_image, "field 'mStoreImage'", ImageView.class);
    target.mStoreTextName = Utils.findRequiredViewAsType(source, R.id.lcsd_store_text_name, "field 'mStoreTextName'", TextView.class);
    target.mStoreTextAddress = Utils.findRequiredViewAsType(source, R.id.lcsd_store_text_address, "field 'mStoreTextAddress'", TextView.class);
    // Bound for the click only: the description mentions just the method, and no target field is
    // set.
    view = Utils.findRequiredView(source, R.id.lcsd_text_submit, "method 'onClick'");
    view2131756283 = view;
    // The debouncing listener ignores a tap that arrives before the main thread has handled the
    // previous click, which keeps a double tap from starting two screens through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a null target marks a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMultipleStatusView = null;
    target.mBGABanner = null;
    target.mTextName = null;
    target.mTextTip = null;
    target.mTextContent = null;
    target.mTextPrice = null;
    target.mStoreImage = null;
    target.mStoreTextName = null;
    target.mStoreTextAddress = null;

    // Detaching the listener releases the anonymous listener's reference to target.
    view2131756283.setOnClickListener(null);
    view2131756283 = null;

    this.target = null;
  }
}
