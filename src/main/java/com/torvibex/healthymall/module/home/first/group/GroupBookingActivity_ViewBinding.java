/*
 * Binds the views of GroupBookingActivity: the constructor looks up each of its eight @BindView
 * ids in the source view and stores the result in the matching package-visible field, and unbind
 * sets those fields back to null. Binding must happen on the UI thread before the fields are used,
 * and a binding can be cleared only once.
 */
package com.torvibex.healthymall.module.home.first.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GroupBookingActivity_ViewBinding<T extends GroupBookingActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails with an exception naming the field if an id is missing from
     * source or the view has another type, so a layout change shows up here.
     */
    @UiThread
    public GroupBookingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
        target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
        target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
        target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
        target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.group_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
        target.mineBookRecycle = Utils.findRequiredViewAsType(source, R.id.gropu_book_recycle, "field 'mineBookRecycle'", LRecyclerView.class);
        target.mineBooksBGA = Utils.findRequiredViewAsType(source, R.id.gropu_book_bgar, "field 'mineBooksBGA'", BGARefreshLayout.class);
        target.allindent_listview_butten = Utils.findRequiredViewAsType(source, R.id.allindent_listview_butten, "field 'allindent_listview_butten'", Button.class);
    }

    /**
     * Dropping the references lets the views be freed; the target is cleared last, so a second
     * call finds it null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is treated as a misuse and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTvl = null;
        target.titleTvlL = null;
        target.titleTvc = null;
        target.titleTvr = null;
        target.mainMultiplestatusview = null;
        target.mineBookRecycle = null;
        target.mineBooksBGA = null;
        target.allindent_listview_butten = null;

        this.target = null;
    }
}
