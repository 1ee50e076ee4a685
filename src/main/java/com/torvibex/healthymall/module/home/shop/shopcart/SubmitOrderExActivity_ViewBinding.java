/*
 * Connects the order-submission screen's layout to the fields of a SubmitOrderExActivity: the
 * constructor looks up each required view by id and stores it on the target, attaches a debounced
 * click handler that forwards to the activity's onClick, and loads a drawable into titleLeft.
 * unbind later clears those view fields and detaches the listener. The constructor must run before
 * the activity reads any bound field, and unbind may run only once per binding.
 */
package com.torvibex.healthymall.module.home.shop.shopcart;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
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

public class SubmitOrderExActivity_ViewBinding<T extends SubmitOrderExActivity> implements Unbinder {
    protected T target;
    private View titleLeftView;

    @UiThread
    public SubmitOrderExActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type; the quoted description names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitlel = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'mTitlel'", TextView.class);
        target.mTitlec = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'mTitlec'", TextView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_name, "field 'mTextName'", TextView.class);
        target.mTextTel = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_tel, "field 'mTextTel'", TextView.class);
        target.mTextThis = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_this, "field 'mTextThis'", TextView.class);
        target.mTextRprovince = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_rprovince, "field 'mTextRprovince'", TextView.class);
        target.mTextRcity = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_rcity, "field 'mTextRcity'", TextView.class);
        target.mTextRcounty = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_rcounty, "field 'mTextRcounty'", TextView.class);
        target.mTextRaddress = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_raddress, "field 'mTextRaddress'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextTotal = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_total, "field 'mTextTotal'", TextView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.addressll = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_address_ll, "field 'addressll'", LinearLayout.class);
        target.mTextPay = Utils.findRequiredViewAsType(source, R.id.submit_order_ex_text_pay, "field 'mTextPay'", TextView.class);
        View view;
        // The clickable view is a separate id from the mTitlel text view, and its reference is
        // kept so unbind can remove the listener later.
        view = Utils.findRequiredView(source, R.id.title_tvl_l, "method 'onClick'");
        titleLeftView = view;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures target, so the activity stays reachable from this view
                // until unbind clears the listener.
                target.onClick(p0);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The drawable is resolved through the source view's context, which is the activity for
        // this screen.
        target.titleLeft = ContextCompat.getDrawable(context, R.drawable.icon_new_black);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or an unbind after clearing, throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mTitlel = null;
        target.mTitlec = null;
        target.mTextName = null;
        target.mTextTel = null;
        target.mTextThis = null;
        target.mTextRprovince = null;
        target.mTextRcity = null;
        target.mTextRcounty = null;
        target.mTextRaddress = null;
        target.mRecyclerView = null;
        target.mTextTotal = null;
        target.mMultipleStatusView = null;
        target.addressll = null;
        target.mTextPay = null;

        // Removing the listener drops the anonymous class's hold on the activity, and nulling the
        // field lets the view be collected.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;

        // A null target is the marker the guard at the top of unbind checks.
        this.target = null;
    }
}
