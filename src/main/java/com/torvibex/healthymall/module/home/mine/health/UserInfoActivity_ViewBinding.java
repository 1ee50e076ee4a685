/*
 * Looks up each view the user-info screen needs inside a source view, stores it in the matching
 * field of the target activity, and routes clicks on the header image and the six row layouts to
 * the target's single onClick(View). The constructor must run on the UI thread after the layout is
 * inflated. Every lookup is required, so a missing id or a wrong view type stops binding at that
 * line. The seven clickable views are also kept in private fields so unbind() can remove their
 * listeners later, and unbind() then drops the target, so a second call throws.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

/**
 * T is bounded by UserInfoActivity so the binding can write that activity's package-visible view
 * fields and call its onClick directly.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null as the sign that the
     * bindings are already cleared.
     */
    protected T target;

    /**
     * Private copies of only the views that received click listeners, since only these need their
     * listener removed in unbind().
     */
    private View ivUserinfoHeaderView;
    private View rlUserinfoAgeView;
    private View rlUserinfoPhoneView;
    private View rlUserinfoHightView;
    private View rlUserinfoWeightView;
    private View rlUserinfoTagView;
    private View rlUserinfoGuanxiView;

    @UiThread
    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once as a plain View, then cast and stored
        // in the target field, then given its listener, so one lookup serves both the field and
        // the handler.
        View view;
        // The description string goes into the exception thrown when the id is absent, naming both
        // the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_userinfo_header, "field 'ivUserinfoHeader' and method 'onClick'");
        // castView checks the found view against ImageView and throws with the field name on a
        // mismatch, so a layout change to another widget type fails here rather than later in the
        // activity.
        target.ivUserinfoHeader = Utils.castView(view, R.id.iv_userinfo_header, "field 'ivUserinfoHeader'", ImageView.class);
        ivUserinfoHeaderView = view;
        // The debouncing listener drops a click that arrives right after an accepted one, so a
        // fast double tap reaches onClick once; every clickable row shares target.onClick, which
        // tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are bound with findRequiredViewAsType, which does the lookup and the
        // cast in one call and attaches no listener.
        target.tvUserinfoName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_name, "field 'tvUserinfoName'", TextView.class);
        target.tvUserinfoAge = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_age, "field 'tvUserinfoAge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_age, "field 'rlUserinfoAge' and method 'onClick'");
        target.rlUserinfoAge = Utils.castView(view, R.id.rl_userinfo_age, "field 'rlUserinfoAge'", RelativeLayout.class);
        rlUserinfoAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUserinfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_phone, "field 'tvUserinfoPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_phone, "field 'rlUserinfoPhone' and method 'onClick'");
        target.rlUserinfoPhone = Utils.castView(view, R.id.rl_userinfo_phone, "field 'rlUserinfoPhone'", RelativeLayout.class);
        rlUserinfoPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUserinfoHight = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_hight, "field 'tvUserinfoHight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_hight, "field 'rlUserinfoHight' and method 'onClick'");
        target.rlUserinfoHight = Utils.castView(view, R.id.rl_userinfo_hight, "field 'rlUserinfoHight'", RelativeLayout.class);
        rlUserinfoHightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUserinfoWeight = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_weight, "field 'tvUserinfoWeight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_weight, "field 'rlUserinfoWeight' and method 'onClick'");
        target.rlUserinfoWeight = Utils.castView(view, R.id.rl_userinfo_weight, "field 'rlUserinfoWeight'", RelativeLayout.class);
        rlUserinfoWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUserinfoTagone = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_tagone, "field 'tvUserinfoTagone'", TextView.class);
        target.tvUserinfoTagtwo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_tagtwo, "field 'tvUserinfoTagtwo'", TextView.class);
        target.tvUserinfoTagthree = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_tagthree, "field 'tvUserinfoTagthree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_tag, "field 'rlUserinfoTag' and method 'onClick'");
        target.rlUserinfoTag = Utils.castView(view, R.id.rl_userinfo_tag, "field 'rlUserinfoTag'", RelativeLayout.class);
        rlUserinfoTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The lookup uses the id exactly as declared in R, trailing underscore included, even
        // though the field name has none.
        target.ivUserinfoGuanxi = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_guanxi_, "field 'ivUserinfoGuanxi'", ImageView.class);
        target.tvUserinfoGuanxi = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_guanxi, "field 'tvUserinfoGuanxi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userinfo_guanxi, "field 'rlUserinfoGuanxi' and method 'onClick'");
        target.rlUserinfoGuanxi = Utils.castView(view, R.id.rl_userinfo_guanxi, "field 'rlUserinfoGuanxi'", RelativeLayout.class);
        rlUserinfoGuanxiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUserinfoBinglijia = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_binglijia, "field 'tvUserinfoBinglijia'", TextView.class);
        target.tvUserinfoTijianbaogao = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_tijianbaogao, "field 'tvUserinfoTijianbaogao'", TextView.class);
        // The three title bar text views are bound last and, like the other display-only views,
        // need no listener cleanup.
        target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
        target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
        target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the null check and all the clearing below act on one reference
        // while this.target is cleared only at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the activity's view fields lets the views be collected even while the activity
        // object itself is still referenced.
        target.ivUserinfoHeader = null;
        target.tvUserinfoName = null;
        target.tvUserinfoAge = null;
        target.rlUserinfoAge = null;
        target.tvUserinfoPhone = null;
        target.rlUserinfoPhone = null;
        target.tvUserinfoHight = null;
        target.rlUserinfoHight = null;
        target.tvUserinfoWeight = null;
        target.rlUserinfoWeight = null;
        target.tvUserinfoTagone = null;
        target.tvUserinfoTagtwo = null;
        target.tvUserinfoTagthree = null;
        target.rlUserinfoTag = null;
        target.ivUserinfoGuanxi = null;
        target.tvUserinfoGuanxi = null;
        target.rlUserinfoGuanxi = null;
        target.tvUserinfoBinglijia = null;
        target.tvUserinfoTijianbaogao = null;
        target.titleTvl = null;
        target.titleTvc = null;
        target.titleTvr = null;

        // Each listener is removed before its reference is dropped, because every anonymous
        // listener captures target and would otherwise keep the activity reachable through the
        // view tree.
        ivUserinfoHeaderView.setOnClickListener(null);
        ivUserinfoHeaderView = null;
        rlUserinfoAgeView.setOnClickListener(null);
        rlUserinfoAgeView = null;
        rlUserinfoPhoneView.setOnClickListener(null);
        rlUserinfoPhoneView = null;
        rlUserinfoHightView.setOnClickListener(null);
        rlUserinfoHightView = null;
        rlUserinfoWeightView.setOnClickListener(null);
        rlUserinfoWeightView = null;
        rlUserinfoTagView.setOnClickListener(null);
        rlUserinfoTagView = null;
        rlUserinfoGuanxiView.setOnClickListener(null);
        rlUserinfoGuanxiView = null;

        // Cleared last so a repeat unbind() hits the IllegalStateException above instead of
        // nulling the fields a second time.
        this.target = null;
    }
}
