/*
 * Binds BuyActivity's views and clicks. The constructor looks up each annotated view in source and
 * stores it in the activity's field, wires the three click ids to target.onClick through
 * debouncing listeners, and loads the titleLeft drawable. unbind reverses this: it nulls every
 * view field, detaches the three listeners and drops target, so it can run only once.
 */
package com.torvibex.healthymall.module.home.first.buy;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class BuyActivity_ViewBinding<T extends BuyActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null at the end, and that is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * These three view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131755277;

  private View view2131756082;

  private View view2131755281;

  @UiThread
  public BuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Required lookups fail as soon as an id is missing from the layout, and the quoted
    // description names the field or method in that failure.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.buy_edit_title, "field 'mEditTitle'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.buy_edit_content, "field 'mEditContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.buy_recyclerView_image, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.buy_text_address, "field 'mTextAddress'", TextView.class);
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.buy_edit_price, "field 'mEditPrice'", EditText.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.buy_text_type, "field 'mTextType'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.buy_edit_phone, "field 'mEditPhone'", EditText.class);
    target.mRangeRecyclerView = Utils.findRequiredViewAsType(source, R.id.buy_range_recyclerView, "field 'mRangeRecyclerView'", RecyclerView.class);
    // One view variable is reused for each click target; title_tvl_l, buy_ll_type and buy_btn_put
    // all reach the same onClick switch.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    view2131756082 = view;
    // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeat clicks before
    // forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_ll_type, "method 'onClick'");
    view2131755277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn_put, "method 'onClick'");
    view2131755281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is loaded here for the BindDrawable field; initTitle then sets it as the
    // background of the left title text.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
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

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131755277.setOnClickListener(null);
    view2131755277 = null;
    view2131755281.setOnClickListener(null);
    view2131755281 = null;

    this.target = null;
  }
}
