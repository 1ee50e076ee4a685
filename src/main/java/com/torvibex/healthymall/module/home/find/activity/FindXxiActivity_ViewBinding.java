/*
 * Connects FindXxiActivity's fields and click handling to its inflated views. The constructor
 * looks up each required view by id and stores it in a target field. It routes clicks on the title
 * bar's left and right views to target.onClick, and loads two drawables into the target. It keeps
 * the two clicked views so unbind can detach their listeners, then clears every bound field.
 * unbind may run once: a second call throws.
 */
package com.torvibex.healthymall.module.home.find.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class FindXxiActivity_ViewBinding<T extends FindXxiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view_title_commount_left;

  private View view_title_commount_right;

  @UiThread
  public FindXxiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes findRequiredViewAsType throw and stops the
    // binding.
    target.faxianActivityWebview = Utils.findRequiredViewAsType(source, R.id.faxian_activity_webview, "field 'faxianActivityWebview'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTvBlack = Utils.findRequiredViewAsType(source, R.id.title_commount_black, "field 'mTitleTvBlack'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_commount_text, "field 'mTitleText'", TextView.class);
    target.mTextIcon = Utils.findRequiredViewAsType(source, R.id.title_commount_icon, "field 'mTextIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_commount_left, "method 'onClick'");
    view_title_commount_left = view;
    // The debouncing listener filters rapid repeated clicks before they reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target gets the clicked view, so one onClick method serves both title views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commount_right, "method 'onClick'");
    view_title_commount_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    // Drawables are loaded once, at bind time, from the source view's context.
    target.title_black = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
    target.title_share = ContextCompat.getDrawable(context, R.drawable.icon_new_share);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.faxianActivityWebview = null;
    target.mToolbar = null;
    target.mTitleTvBlack = null;
    target.mTitleText = null;
    target.mTextIcon = null;

    // Removing the listener drops the view's reference to the target through the click handler.
    view_title_commount_left.setOnClickListener(null);
    view_title_commount_left = null;
    view_title_commount_right.setOnClickListener(null);
    view_title_commount_right = null;

    this.target = null;
  }
}
