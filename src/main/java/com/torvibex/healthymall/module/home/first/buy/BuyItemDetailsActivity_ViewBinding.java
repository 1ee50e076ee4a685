/*
 * Connects BuyItemDetailsActivity's annotated fields to the views of its layout. The constructor
 * looks up each view by id, casts it to the field's type and assigns it, wires the back button to
 * the activity's onClick, and loads the title drawable from the source view's context. unbind
 * reverses this by nulling every view field and removing the back-button listener. It may run only
 * once, since it throws when target is already null.
 */
package com.torvibex.healthymall.module.home.first.buy;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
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

public class BuyItemDetailsActivity_ViewBinding<T extends BuyItemDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View titleTvlLView;

  @UiThread
  public BuyItemDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that message.
    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.buyItemDesc_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.buyItemDes_text_address, "field 'mTextAddress'", TextView.class);
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.buyItemDes_image_avatar, "field 'mImageAvatar'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.buyItemDes_text_name, "field 'mTextName'", TextView.class);
    target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.buyItemDes_text_price, "field 'mTextPrice'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.ItemDes_gridView, "field 'mGridView'", MyGridView.class);
    target.mTextGoodNum = Utils.findRequiredViewAsType(source, R.id.buy_text_good_num, "field 'mTextGoodNum'", TextView.class);
    target.mTextLookNum = Utils.findRequiredViewAsType(source, R.id.buy_text_look_num, "field 'mTextLookNum'", TextView.class);
    target.mTextGood = Utils.findRequiredViewAsType(source, R.id.buy_text_good, "field 'mTextGood'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.buy_text_phone, "field 'mTextPhone'", TextView.class);
    target.mTextDes = Utils.findRequiredViewAsType(source, R.id.buyItemDes_text_des, "field 'mTextDes'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleTvlLView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // titleLeft is a resource drawable, not a view, so it is fetched through ContextCompat and is
    // not cleared in unbind.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mTextAddress = null;
    target.mImageAvatar = null;
    target.mTextName = null;
    target.mTextPrice = null;
    target.mGridView = null;
    target.mTextGoodNum = null;
    target.mTextLookNum = null;
    target.mTextGood = null;
    target.mTextPhone = null;
    target.mTextDes = null;

    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;

    // Clearing target is what makes a second unbind call fail the check at the top of this method.
    this.target = null;
  }
}
