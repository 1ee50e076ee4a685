/*
 * Fills the view fields and drawables of a SearchServiceActivity from an inflated source view, and
 * routes taps on the cancel text to the activity's onClick. It must be constructed on the UI
 * thread once the layout is inflated. unbind nulls the view fields, detaches the cancel listener
 * kept in view2131756639, and throws if it is called again.
 */
package com.torvibex.healthymall.module.home.first.activity;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;

public class SearchServiceActivity_ViewBinding<T extends SearchServiceActivity> implements Unbinder {
  protected T target;

  private View view2131756639;

  @UiThread
  public SearchServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or the view's type does not
    // match.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.title_search_shop, "field 'mSearchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.title_search_shop_cancle, "field 'mTextCancle' and method 'onClick'");
    target.mTextCancle = Utils.castView(view, R.id.title_search_shop_cancle, "field 'mTextCancle'", TextView.class);
    view2131756639 = view;
    // Repeated taps in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The button, status view and list use the search_service ids of this screen's layout.
    target.mBtnTop = Utils.findRequiredViewAsType(source, R.id.search_service_btn_top, "field 'mBtnTop'", Button.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.search_service_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_service_recyclerView, "field 'mRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // These drawables come from the source view's context. They stay set after unbind, which nulls
    // only the view fields.
    target.searchView = ContextCompat.getDrawable(context, R.drawable.icon_search);
    target.searchClose = ContextCompat.getDrawable(context, R.drawable.icon_new_search_close);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;
    target.mTextCancle = null;
    target.mToolbar = null;
    target.mBtnTop = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;

    // Removing the listener releases the activity captured by the anonymous listener.
    view2131756639.setOnClickListener(null);
    view2131756639 = null;

    this.target = null;
  }
}
