/*
 * Binds views from an inflated layout onto the fields of a MyBuyDetailsActivity and routes two
 * views' clicks to its onClick(View). The constructor looks up each id in source, casts it to the
 * field's type and assigns it; a missing view or wrong type makes the Utils lookups throw, naming
 * the field. It also loads the left title drawable into titleLeft. unbind() reverses this: it
 * nulls the fields, removes both click listeners and clears target, and a second call throws.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.MyGridView;
import com.classic.common.MultipleStatusView;

public class MyBuyDetailsActivity_ViewBinding<T extends MyBuyDetailsActivity> implements Unbinder {
  /**
   * Held until unbind(); null marks the bindings as cleared, which the guard in unbind() checks.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View view2131756248;

  private View view2131756082;

  @UiThread
  public MyBuyDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.mybuydes_text_address, "field 'mTextAddress'", TextView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.mybuydes_image_avatar, "field 'mImageAvatar'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.mybuydes_text_name, "field 'mTextName'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.mybuydes_text_price, "field 'mTextPrice'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mybuydes_gridView, "field 'mGridView'", MyGridView.class);
    target.mTextGoodNum = Utils.findRequiredViewAsType(source, R.id.mybuy_text_good_num, "field 'mTextGoodNum'", TextView.class);
    target.mTextLookNum = Utils.findRequiredViewAsType(source, R.id.mybuy_text_look_num, "field 'mTextLookNum'", TextView.class);
    target.mTextGood = Utils.findRequiredViewAsType(source, R.id.mybuy_text_good, "field 'mTextGood'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.mybuy_text_phone, "field 'mTextPhone'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mybuydes_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mTextDes = Utils.findRequiredViewAsType(source, R.id.mybuydes_text_des, "field 'mTextDes'", TextView.class);
    // Looked up untyped first because the same view is both stored in mTextComment and given a
    // click listener; the description string names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.mybuy_text_comment, "field 'mTextComment' and method 'onClick'");
    target.mTextComment = Utils.castView(view, R.id.mybuy_text_comment, "field 'mTextComment'", TextView.class);
    view2131756248 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which hands the
    // clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.mybuy_text_comment_num, "field 'mTextCommentNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mybuy_comment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This view gets no field, only a click listener, and it calls the same target.onClick as the
    // comment view, so onClick must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2131756082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // ContextCompat resolves the drawable against the context's theme.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind() one-shot: after the first call target is null and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mTextAddress = null;
    target.mImageAvatar = null;
    target.mTextName = null;
    target.mTextPrice = null;
    target.mGridView = null;
    target.mTextGoodNum = null;
    target.mTextLookNum = null;
    target.mTextGood = null;
    target.mTextPhone = null;
    target.mMultipleStatusView = null;
    target.mTextDes = null;
    target.mTextComment = null;
    target.mTextCommentNum = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    view2131756248.setOnClickListener(null);
    view2131756248 = null;
    view2131756082.setOnClickListener(null);
    view2131756082 = null;

    // Clearing target last is what arms the guard above for later calls.
    this.target = null;
  }
}
