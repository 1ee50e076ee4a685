/*
 * Binds the views of the buy-edit screen into fields of the given MyBuyEditActivity and sends
 * clicks on three of its views to the activity's onClick. The constructor looks up each view by id
 * in the source view and throws if a required view is missing or has the wrong type. It keeps the
 * three clicked views so their listeners can be removed later, and it loads the left title
 * drawable. unbind must run once after binding: it nulls every bound field, detaches the listeners
 * and drops the target, and a second call throws.
 */
package com.torvibex.healthymall.module.home.mine.mybuy;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class MyBuyEditActivity_ViewBinding<T extends MyBuyEditActivity> implements Unbinder {
  /**
   * Activity whose fields were filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the next two fields serve
   * the same purpose for the other clicked views.
   */
  private View view2131756082;

  private View view2131756160;

  private View view2131756164;

  @UiThread
  public MyBuyEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error message.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.buyEdit_edit_title, "field 'mEditTitle'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.buyEdit_edit_content, "field 'mEditContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.buyEdit_recyclerView_image, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.buyEdit_text_address, "field 'mTextAddress'", TextView.class);
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.buyEdit_edit_price, "field 'mEditPrice'", EditText.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.buyEdit_text_type, "field 'mTextType'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.buyEdit_edit_phone, "field 'mEditPhone'", EditText.class);
    target.mRangeRecyclerView = Utils.findRequiredViewAsType(source, R.id.buyEdit_range_recyclerView, "field 'mRangeRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.buyEdit_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // The clicked views are looked up without a type check, because only setOnClickListener is
    // called on them.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2131756082 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share the activity's single onClick, which has to tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyEdit_ll_type, "method 'onClick'");
    view2131756160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyEdit_btn_put, "method 'onClick'");
    view2131756164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      Context context = source.getContext();
      Resources res = context.getResources();
      Resources.Theme theme = context.getTheme();
      // The drawable is resolved through ContextCompat so it loads against the context's theme on
      // every API level.
      target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mEditTitle = null;
    target.mEditContent = null;
    target.mRecyclerView = null;
    target.mTextAddress = null;
    target.mEditPrice = null;
    target.mTextType = null;
    target.mEditPhone = null;
    target.mRangeRecyclerView = null;
    target.mMultipleStatusView = null;

    // Each listener is cleared before its view reference is dropped, so the view stops holding the
    // anonymous listener that captures the target.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131756160.setOnClickListener(null);
    view2131756160 = null;
    view2131756164.setOnClickListener(null);
    view2131756164 = null;

    this.target = null;
  }
}
