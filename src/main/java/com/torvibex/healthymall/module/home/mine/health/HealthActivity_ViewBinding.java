/*
 * Binds the health screen's views from a source view into the fields of a HealthActivity, and
 * sends clicks on seven of them to the activity's single onClick method. The constructor looks up
 * each id in source and casts the view to its field type. For each clickable view it also stores
 * the view in a private field and attaches a listener that forwards to target.onClick. unbind
 * reverses this: it nulls every target field, removes the seven listeners and drops target. It
 * must follow the constructor, and a second call throws IllegalStateException.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

/**
 * T lets a subclass of HealthActivity use this binding. target is the binding's only reference to
 * the activity and becomes null once unbind runs.
 */
public class HealthActivity_ViewBinding<T extends HealthActivity> implements Unbinder {
    protected T target;

    /**
     * Each of the seven *ClickView fields keeps a view that got a click listener, so unbind can
     * detach it later. They are set only in the constructor.
     */
    private View headerClickView;

    private View nameClickView;

    private View xuetangCardClickView;

    private View tizhongCardClickView;

    private View tiwenCardClickView;

    private View tizhiCardClickView;

    private View itemCardClickView;

    /**
     * Runs on the UI thread with source as the root that contains every id below. The lookups run
     * in sequence, so a missing id or a wrong view type throws partway through, and fields
     * assigned before that point stay set.
     */
    @UiThread
    public HealthActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for each clickable lookup, because it is needed both for the cast and for
        // the listener.
        View view;
        // findRequiredView throws IllegalStateException if the id is absent. The description
        // string names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_fghome_header, "field 'ivFghomeHeader' and method 'onClick'");
        target.ivFghomeHeader = Utils.castView(view, R.id.iv_fghome_header, "field 'ivFghomeHeader'", ImageView.class);
        // Stored so unbind can later call setOnClickListener(null) on exactly this view.
        headerClickView = view;
        // All seven listeners call the same target.onClick with the clicked view, so onClick has
        // to tell the views apart by id. DebouncingOnClickListener drops rapid repeat clicks
        // before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fghome_name, "field 'tvFghomeName' and method 'onClick'");
        target.tvFghomeName = Utils.castView(view, R.id.tv_fghome_name, "field 'tvFghomeName'", TextView.class);
        nameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call. It is used for views
        // that get no click handler.
        target.ivXuetangFghomeWarning = Utils.findRequiredViewAsType(source, R.id.iv_xuetang_fghome_warning, "field 'ivXuetangFghomeWarning'", ImageView.class);
        target.tvXuetangFghomeType = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_fghome_type, "field 'tvXuetangFghomeType'", TextView.class);
        target.tvTiwenFghomeTime = Utils.findRequiredViewAsType(source, R.id.tv_tiwen_fghome_time, "field 'tvTiwenFghomeTime'", TextView.class);
        target.tvXuetangFghomeValue = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_fghome_value, "field 'tvXuetangFghomeValue'", TextView.class);
        // Each of the five cards (xuetang, tizhong, tiwen, tizhi, item) follows the same pattern
        // as the header: find, cast to CardView, remember it and attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.cv_fghome_xuetang, "field 'cvFghomeXuetang' and method 'onClick'");
        target.cvFghomeXuetang = Utils.castView(view, R.id.cv_fghome_xuetang, "field 'cvFghomeXuetang'", CardView.class);
        xuetangCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTizhongFghomeWarning = Utils.findRequiredViewAsType(source, R.id.iv_tizhong_fghome_warning, "field 'ivTizhongFghomeWarning'", ImageView.class);
        target.tvTizhongFghomeType = Utils.findRequiredViewAsType(source, R.id.tv_tizhong_fghome_type, "field 'tvTizhongFghomeType'", TextView.class);
        target.tvTizhongFghomeTime = Utils.findRequiredViewAsType(source, R.id.tv_tizhong_fghome_time, "field 'tvTizhongFghomeTime'", TextView.class);
        target.tvTizhiFghomeValue = Utils.findRequiredViewAsType(source, R.id.tv_tizhi_fghome_value, "field 'tvTizhiFghomeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_fghome_tizhong, "field 'cvFghomeTizhong' and method 'onClick'");
        target.cvFghomeTizhong = Utils.castView(view, R.id.cv_fghome_tizhong, "field 'cvFghomeTizhong'", CardView.class);
        tizhongCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTiwenFghomeWarning = Utils.findRequiredViewAsType(source, R.id.iv_tiwen_fghome_warning, "field 'ivTiwenFghomeWarning'", ImageView.class);
        target.tvTiwenFghomeType = Utils.findRequiredViewAsType(source, R.id.tv_tiwen_fghome_type, "field 'tvTiwenFghomeType'", TextView.class);
        target.tvXuetangFghomeTime = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_fghome_time, "field 'tvXuetangFghomeTime'", TextView.class);
        target.tvTiwenFghomeValue = Utils.findRequiredViewAsType(source, R.id.tv_tiwen_fghome_value, "field 'tvTiwenFghomeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_fghome_tiwen, "field 'cvFghomeTiwen' and method 'onClick'");
        target.cvFghomeTiwen = Utils.castView(view, R.id.cv_fghome_tiwen, "field 'cvFghomeTiwen'", CardView.class);
        tiwenCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivTizhiFghomeWarning = Utils.findRequiredViewAsType(source, R.id.iv_tizhi_fghome_warning, "field 'ivTizhiFghomeWarning'", ImageView.class);
        target.tvTizhiFghomeType = Utils.findRequiredViewAsType(source, R.id.tv_tizhi_fghome_type, "field 'tvTizhiFghomeType'", TextView.class);
        target.tvTizhiFghomeTime = Utils.findRequiredViewAsType(source, R.id.tv_tizhi_fghome_time, "field 'tvTizhiFghomeTime'", TextView.class);
        target.tvTizhongFghomeValue = Utils.findRequiredViewAsType(source, R.id.tv_tizhong_fghome_value, "field 'tvTizhongFghomeValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_fghome_tizhi, "field 'cvFghomeTizhi' and method 'onClick'");
        target.cvFghomeTizhi = Utils.castView(view, R.id.cv_fghome_tizhi, "field 'cvFghomeTizhi'", CardView.class);
        tizhiCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivItemFghomeWarning = Utils.findRequiredViewAsType(source, R.id.iv_item_fghome_warning, "field 'ivItemFghomeWarning'", ImageView.class);
        target.tvItemFghomeType = Utils.findRequiredViewAsType(source, R.id.tv_item_fghome_type, "field 'tvItemFghomeType'", TextView.class);
        target.tvItemFghomeTime = Utils.findRequiredViewAsType(source, R.id.tv_item_fghome_time, "field 'tvItemFghomeTime'", TextView.class);
        target.ivItemFghomeTypepic = Utils.findRequiredViewAsType(source, R.id.iv_item_fghome_typepic, "field 'ivItemFghomeTypepic'", ImageView.class);
        target.tvItemFghomeValue = Utils.findRequiredViewAsType(source, R.id.tv_item_fghome_value, "field 'tvItemFghomeValue'", TextView.class);
        target.tvItemFghomeUnit = Utils.findRequiredViewAsType(source, R.id.tv_item_fghome_unit, "field 'tvItemFghomeUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_fghome_item, "field 'cvFghomeItem' and method 'onClick'");
        target.cvFghomeItem = Utils.castView(view, R.id.cv_fghome_item, "field 'cvFghomeItem'", CardView.class);
        itemCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five quceliang text views are only bound to fields. Clicks on them are not routed
        // to onClick here.
        target.tvXuetangFghomeQuceliang = Utils.findRequiredViewAsType(source, R.id.tv_xuetang_fghome_quceliang, "field 'tvXuetangFghomeQuceliang'", TextView.class);
        target.tvTizhongFghomeQuceliang = Utils.findRequiredViewAsType(source, R.id.tv_tizhong_fghome_quceliang, "field 'tvTizhongFghomeQuceliang'", TextView.class);
        target.tvTiwenFghomeQuceliang = Utils.findRequiredViewAsType(source, R.id.tv_tiwen_fghome_quceliang, "field 'tvTiwenFghomeQuceliang'", TextView.class);
        target.tvTizhiFghomeQuceliang = Utils.findRequiredViewAsType(source, R.id.tv_tizhi_fghome_quceliang, "field 'tvTizhiFghomeQuceliang'", TextView.class);
        target.tvXueyaFghomeQuceliang = Utils.findRequiredViewAsType(source, R.id.tv_xueya_fghome_quceliang, "field 'tvXueyaFghomeQuceliang'", TextView.class);
    }

    /**
     * Clears everything the constructor set. The activity has to call this at most once.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails here before it
        // touches any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means the activity no longer references these views after unbinding.
        target.ivFghomeHeader = null;
        target.tvFghomeName = null;
        target.ivXuetangFghomeWarning = null;
        target.tvXuetangFghomeType = null;
        target.tvTiwenFghomeTime = null;
        target.tvXuetangFghomeValue = null;
        target.cvFghomeXuetang = null;
        target.ivTizhongFghomeWarning = null;
        target.tvTizhongFghomeType = null;
        target.tvTizhongFghomeTime = null;
        target.tvTizhiFghomeValue = null;
        target.cvFghomeTizhong = null;
        target.ivTiwenFghomeWarning = null;
        target.tvTiwenFghomeType = null;
        target.tvXuetangFghomeTime = null;
        target.tvTiwenFghomeValue = null;
        target.cvFghomeTiwen = null;
        target.ivTizhiFghomeWarning = null;
        target.tvTizhiFghomeType = null;
        target.tvTizhiFghomeTime = null;
        target.tvTizhongFghomeValue = null;
        target.cvFghomeTizhi = null;
        target.ivItemFghomeWarning = null;
        target.tvItemFghomeType = null;
        target.tvItemFghomeTime = null;
        target.ivItemFghomeTypepic = null;
        target.tvItemFghomeValue = null;
        target.tvItemFghomeUnit = null;
        target.cvFghomeItem = null;
        target.tvXuetangFghomeQuceliang = null;
        target.tvTizhongFghomeQuceliang = null;
        target.tvTiwenFghomeQuceliang = null;
        target.tvTizhiFghomeQuceliang = null;
        target.tvXueyaFghomeQuceliang = null;

        // Each listener holds the final target from the constructor. Removing the listeners cuts
        // the link from the views back to the activity, and nulling the fields releases the views
        // held by this binding.
        headerClickView.setOnClickListener(null);
        headerClickView = null;
        nameClickView.setOnClickListener(null);
        nameClickView = null;
        xuetangCardClickView.setOnClickListener(null);
        xuetangCardClickView = null;
        tizhongCardClickView.setOnClickListener(null);
        tizhongCardClickView = null;
        tiwenCardClickView.setOnClickListener(null);
        tiwenCardClickView = null;
        tizhiCardClickView.setOnClickListener(null);
        tizhiCardClickView = null;
        itemCardClickView.setOnClickListener(null);
        itemCardClickView = null;

        // Cleared last, so any later unbind call hits the guard above.
        this.target = null;
    }
}
