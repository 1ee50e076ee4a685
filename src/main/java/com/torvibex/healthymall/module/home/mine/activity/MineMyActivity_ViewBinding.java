/*
 * Binds MineMyActivity's view fields and sends clicks from the title's back area and seven profile
 * rows to the activity's single onClick. Each clickable view is found once, cast into its field,
 * kept in a private field here, and given a DebouncingOnClickListener that ignores further clicks
 * until the main thread re-enables it, so a quick double tap reaches onClick once. Text views are
 * bound without listeners. unbind clears every field, detaches the eight listeners and drops the
 * target, and may be called only once.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

/**
 * 个人资料
 */

public class MineMyActivity_ViewBinding<T extends MineMyActivity> implements Unbinder {
  /**
   * Activity being bound; the listeners capture it, and unbind sets this to null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * The eight private view fields exist only so unbind can remove the listeners it set.
   */
  private View view2131756082;

  private View view2131755388;

  private View view2131755391;

  private View view2131755394;

  private View view2131755400;

  private View view2131755403;

  private View view2131755406;

  private View view2131755397;

  /**
   * Must run on the UI thread; any missing view or wrong type fails the whole binding.
   */
  @UiThread
  public MineMyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    View view;
    // The view is fetched first and cast second because the same view fills the field and receives
    // the listener; the message names both so a failure says which is missing.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    view2131756082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's one onClick tells the rows apart
        // by the view it gets.
        target.onClick(p0);
      }
    });
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    target.mineMyPhoneImage = Utils.findRequiredViewAsType(source, R.id.mine_my_phone_image, "field 'mineMyPhoneImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_my_phone, "field 'mineMyPhone' and method 'onClick'");
    target.mineMyPhone = Utils.castView(view, R.id.mine_my_phone, "field 'mineMyPhone'", RelativeLayout.class);
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineMyNameText = Utils.findRequiredViewAsType(source, R.id.mine_my_name_text, "field 'mineMyNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_my_name, "field 'mineMyName' and method 'onClick'");
    target.mineMyName = Utils.castView(view, R.id.mine_my_name, "field 'mineMyName'", RelativeLayout.class);
    view2131755391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineMySexText = Utils.findRequiredViewAsType(source, R.id.mine_my_sex_text, "field 'mineMySexText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_my_sex, "field 'mineMySex' and method 'onClick'");
    target.mineMySex = Utils.castView(view, R.id.mine_my_sex, "field 'mineMySex'", RelativeLayout.class);
    view2131755394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the region's text is bound here; the region row itself is bound with its listener at
    // the end.
    target.mineMyRegionText = Utils.findRequiredViewAsType(source, R.id.mine_my_region_text, "field 'mineMyRegionText'", TextView.class);
    target.mineMyBirthdayText = Utils.findRequiredViewAsType(source, R.id.mine_my_birthday_text, "field 'mineMyBirthdayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_my_birthday, "field 'mineMyBirthday' and method 'onClick'");
    target.mineMyBirthday = Utils.castView(view, R.id.mine_my_birthday, "field 'mineMyBirthday'", RelativeLayout.class);
    view2131755400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineMyHeightText = Utils.findRequiredViewAsType(source, R.id.mine_my_height_text, "field 'mineMyHeightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_my_height, "field 'mineMyHeight' and method 'onClick'");
    target.mineMyHeight = Utils.castView(view, R.id.mine_my_height, "field 'mineMyHeight'", RelativeLayout.class);
    view2131755403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineMyWeightText = Utils.findRequiredViewAsType(source, R.id.mine_my_weight_text, "field 'mineMyWeightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_my_weight, "field 'mineMyWeight' and method 'onClick'");
    target.mineMyWeight = Utils.castView(view, R.id.mine_my_weight, "field 'mineMyWeight'", RelativeLayout.class);
    view2131755406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last, though its text was bound earlier; each lookup is independent, so the order has
    // no effect.
    view = Utils.findRequiredView(source, R.id.mine_my_region, "field 'mineMyRegion' and method 'onClick'");
    target.mineMyRegion = Utils.castView(view, R.id.mine_my_region, "field 'mineMyRegion'", RelativeLayout.class);
    view2131755397 = view;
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
    // Calling unbind twice throws rather than passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvlL = null;
    target.titleTvc = null;
    target.titleTvr = null;
    target.mineMyPhoneImage = null;
    target.mineMyPhone = null;
    target.mineMyNameText = null;
    target.mineMyName = null;
    target.mineMySexText = null;
    target.mineMySex = null;
    target.mineMyRegionText = null;
    target.mineMyBirthdayText = null;
    target.mineMyBirthday = null;
    target.mineMyHeightText = null;
    target.mineMyHeight = null;
    target.mineMyWeightText = null;
    target.mineMyWeight = null;
    target.mineMyRegion = null;

    // Removing each listener releases its captured reference to the activity along with the view
    // reference.
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
    view2131755394.setOnClickListener(null);
    view2131755394 = null;
    view2131755400.setOnClickListener(null);
    view2131755400 = null;
    view2131755403.setOnClickListener(null);
    view2131755403 = null;
    view2131755406.setOnClickListener(null);
    view2131755406 = null;
    view2131755397.setOnClickListener(null);
    view2131755397 = null;

    this.target = null;
  }
}
