/*
 * Wires GroupBookDatilActivity to its layout. The constructor sets the toolbar, the title text and
 * bar, the tab layout and the view pager, hooks a click on the back view to onClickBack, and loads
 * a drawable into titleLeft. unbind clears the view fields and the click hook, and can run only
 * once.
 */
package com.torvibex.healthymall.module.home.first.group;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torvibex.healthymall.R;

/**
 * Binds the views and click handlers declared on GroupBookDatilActivity (hand-written in the form of the checked-in bindings).
 */
public class GroupBookDatilActivity_ViewBinding<T extends GroupBookDatilActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can take the click listener off the back view.
   */
  private View titleTvlLView;

  @UiThread
  public GroupBookDatilActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gdtTextTitlel = Utils.findRequiredViewAsType(source, R.id.gdt_textTitlel, "field 'gdtTextTitlel'", TextView.class);
    target.gdtTitlell = Utils.findRequiredViewAsType(source, R.id.gdt_titlell, "field 'gdtTitlell'", LinearLayout.class);
    target.gdtTab = Utils.findRequiredViewAsType(source, R.id.gdt_tab, "field 'gdtTab'", TabLayout.class);
    target.groupDetailViewPager = Utils.findRequiredViewAsType(source, R.id.group_detail_viewPager, "field 'groupDetailViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClickBack'");
    titleTvlLView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });

    Context context = source.getContext();
    // titleLeft is a drawable resource, not a view, so unbind leaves it in place.
    target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.gdtTextTitlel = null;
    target.gdtTitlell = null;
    target.gdtTab = null;
    target.groupDetailViewPager = null;

    // Removing the listener drops the reference that runs from the back view through target to the
    // activity.
    titleTvlLView.setOnClickListener(null);
    titleTvlLView = null;

    this.target = null;
  }
}
