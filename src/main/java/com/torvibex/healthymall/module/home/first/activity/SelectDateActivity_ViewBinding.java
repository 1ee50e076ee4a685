/*
 * Connects a SelectDateActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. It also routes
 * debounced clicks on the title's left area to the target's onClick and loads the left-title
 * drawable. unbind reverses this by clearing every view field and the click listener. It can
 * succeed once per binding, because it nulls target and a second call then throws.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class SelectDateActivity_ViewBinding<T extends SelectDateActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it attached to the title's left area.
   */
  private View titleLeftView;

  /**
   * Runs on the UI thread. Each findRequired call throws IllegalStateException naming the quoted
   * field if the id is absent from source or the view has another type, so the layout must contain
   * every id below.
   */
  @UiThread
  public SelectDateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
    // One view serves as both the mTitle_tvl_l field and the click source, so it is found once and
    // then cast separately.
    View view = Utils.findRequiredView(source, R.id.title_tvl_l, "field 'mTitle_tvl_l' and method 'onClick'");
    target.mTitle_tvl_l = Utils.castView(view, R.id.title_tvl_l, "field 'mTitle_tvl_l'", LinearLayout.class);
    titleLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once; the clicked view is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitleTvc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.ast_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mTextDay1 = Utils.findRequiredViewAsType(source, R.id.lcst_text_day1, "field 'mTextDay1'", TextView.class);
    target.mTextDate1 = Utils.findRequiredViewAsType(source, R.id.lcst_text_date1, "field 'mTextDate1'", TextView.class);
    target.mTextDay2 = Utils.findRequiredViewAsType(source, R.id.lcst_text_day2, "field 'mTextDay2'", TextView.class);
    target.mTextDate2 = Utils.findRequiredViewAsType(source, R.id.lcst_text_date2, "field 'mTextDate2'", TextView.class);
    target.mTextDay3 = Utils.findRequiredViewAsType(source, R.id.lcst_text_day3, "field 'mTextDay3'", TextView.class);
    target.mTextDate3 = Utils.findRequiredViewAsType(source, R.id.lcst_text_date3, "field 'mTextDate3'", TextView.class);
    target.mTextDay4 = Utils.findRequiredViewAsType(source, R.id.lcst_text_day4, "field 'mTextDay4'", TextView.class);
    target.mTextDate4 = Utils.findRequiredViewAsType(source, R.id.lcst_text_date4, "field 'mTextDate4'", TextView.class);
    target.mTextDay5 = Utils.findRequiredViewAsType(source, R.id.lcst_text_day5, "field 'mTextDay5'", TextView.class);
    target.mTextDate5 = Utils.findRequiredViewAsType(source, R.id.lcst_text_date5, "field 'mTextDate5'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lcst_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextSure = Utils.findRequiredViewAsType(source, R.id.lcst_text_sure, "field 'mTextSure'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // titleLeft is a Drawable rather than a view, so it is loaded through ContextCompat from the
    // source view's context instead of being looked up by id.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
    target.mTitle_tvl_l = null;
    target.mTitleTvc = null;
    target.mToolbar = null;
    target.mMultipleStatusView = null;
    target.mTextDay1 = null;
    target.mTextDate1 = null;
    target.mTextDay2 = null;
    target.mTextDate2 = null;
    target.mTextDay3 = null;
    target.mTextDate3 = null;
    target.mTextDay4 = null;
    target.mTextDate4 = null;
    target.mTextDay5 = null;
    target.mTextDate5 = null;
    target.mRecyclerView = null;
    target.mTextSure = null;

    // Detaching the listener keeps a later click from reaching the activity after its fields were
    // cleared.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
