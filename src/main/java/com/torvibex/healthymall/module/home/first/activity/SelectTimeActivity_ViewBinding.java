/*
 * Connects a SelectTimeActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's declared type and stores it on the activity. It
 * also routes debounced clicks on the title's left area to the activity's no-argument onClick and
 * loads the left-title drawable. unbind clears every view field and the listener, then nulls
 * target, so it can succeed only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class SelectTimeActivity_ViewBinding<T extends SelectTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener. No activity field is bound to this view, so
   * the reference lives here instead.
   */
  private View titleLeftView;

  /**
   * Runs on the UI thread. Every lookup is required and throws IllegalStateException with the
   * quoted description if the id is absent or the view has the wrong type, so the layout must
   * provide all five day/date pairs and all five lists.
   */
  @UiThread
  public SelectTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitleTvl'", TextView.class);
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
    // These are the five lists that initView configures and onSuccess fills, one per day in
    // response order.
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.lcst_recyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.lcst_recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.lcst_recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.lcst_recyclerView4, "field 'mRecyclerView4'", RecyclerView.class);
    target.mRecyclerView5 = Utils.findRequiredViewAsType(source, R.id.lcst_recyclerView5, "field 'mRecyclerView5'", RecyclerView.class);
    // This view is looked up only for the click handler, so its description names the method and
    // no field.
    View view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
    titleLeftView = view;
    // Debouncing drops a click that arrives before the previous one has been handled. The clicked
    // view is discarded because the activity's onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // titleLeft is a Drawable rather than a view, so it is loaded through ContextCompat from the
    // source view's context.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTvl = null;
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
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mRecyclerView4 = null;
    target.mRecyclerView5 = null;

    // Removing the listener keeps a late click from calling onClick, and so finish, after the view
    // fields have been cleared.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    // Nulling target marks this binding as released; any further unbind then throws.
    this.target = null;
  }
}
