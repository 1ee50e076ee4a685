/*
 * Binds the weight screen's title bar, tab layout and pager from a source view into the target
 * activity's fields, and clears them again on unbind. No listeners are attached here; the back
 * click is wired inside the activity itself.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class WeightDetailActivity_ViewBinding<T extends WeightDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so an id missing from the layout, or one bound to another widget
     * type, throws with the field name in the message.
     */
    @UiThread
    public WeightDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
        target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
        target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
        target.baseTabLayout = Utils.findRequiredViewAsType(source, R.id.base_tabLayout, "field 'baseTabLayout'", TabLayout.class);
        target.baseViewPager = Utils.findRequiredViewAsType(source, R.id.base_viewPager, "field 'baseViewPager'", ViewPager.class);
        target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind() finds target null and throws; clearing this.target as the last step is
        // what arms that check.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleTvl = null;
        target.titleTvc = null;
        target.titleTvr = null;
        target.baseTabLayout = null;
        target.baseViewPager = null;
        target.titleTvlL = null;

        this.target = null;
    }
}
