/*
 * Binds ten views of the change-password screen to an UpdatePasswordActivity and wires five of
 * them to its onClick(View). Each clickable view is found with findRequiredView, cast to its field
 * type with castView, kept in a private field and given a DebouncingOnClickListener that forwards
 * the tapped view. The other views use findRequiredViewAsType. unbind clears all ten fields,
 * removes the five listeners and drops the kept views.
 */
package com.torvibex.healthymall.module.home.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;

public class UpdatePasswordActivity_ViewBinding<T extends UpdatePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners. The constructor sets all
   * five, and unbind depends on that.
   */
  private View titleTvlLView;
  private View myNewpassworldView;
  private View mynameYesView;
  private View mmyNewpassworldImageItemView;
  private View updatepassworldLayoutView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for each clickable view while it is looked up, cast and given its listener.
    View view;
    target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
    target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
    // The description names both the field and the method and appears in the exception if the id
    // is missing. castView then checks the view's class separately.
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'titleTvlL' and method 'onClick'");
    target.titleTvlL = Utils.castView(view, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    titleTvlLView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable it posts to
    // the main thread has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_newpassworld, "field 'myNewpassworld' and method 'onClick'");
    target.myNewpassworld = Utils.castView(view, R.id.my_newpassworld, "field 'myNewpassworld'", EditText.class);
    myNewpassworldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myname_yes, "field 'mynameYes' and method 'onClick'");
    target.mynameYes = Utils.castView(view, R.id.myname_yes, "field 'mynameYes'", StateButton.class);
    mynameYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myNewzhanghao = Utils.findRequiredViewAsType(source, R.id.my_newzhanghao, "field 'myNewzhanghao'", TextView.class);
    target.myNewpassworldImage = Utils.findRequiredViewAsType(source, R.id.my_newpassworld_image, "field 'myNewpassworldImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mmy_newpassworld_imageItem, "field 'mmy_newpassworld_imageItem' and method 'onClick'");
    target.mmy_newpassworld_imageItem = Utils.castView(view, R.id.mmy_newpassworld_imageItem, "field 'mmy_newpassworld_imageItem'", LinearLayout.class);
    mmyNewpassworldImageItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updatepassworld_layout, "field 'updatepassworldLayout' and method 'onClick'");
    target.updatepassworldLayout = Utils.castView(view, R.id.updatepassworld_layout, "field 'updatepassworldLayout'", RelativeLayout.class);
    updatepassworldLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Otherwise it clears the fields first, then
   * detaches the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTvl = null;
    target.titleTvc = null;
    target.titleTvlL = null;
    target.titleTvr = null;
    target.myNewpassworld = null;
    target.mynameYes = null;
    target.myNewzhanghao = null;
    target.myNewpassworldImage = null;
    target.mmy_newpassworld_imageItem = null;
    target.updatepassworldLayout = null;

    // Removing the listener matters because each listener holds the activity. Clearing the field
    // alone would leave that reference on the view.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;
    myNewpassworldView.setOnClickListener(null);
    myNewpassworldView = null;
    mynameYesView.setOnClickListener(null);
    mynameYesView = null;
    mmyNewpassworldImageItemView.setOnClickListener(null);
    mmyNewpassworldImageItemView = null;
    updatepassworldLayoutView.setOnClickListener(null);
    updatepassworldLayoutView = null;

    this.target = null;
  }
}
