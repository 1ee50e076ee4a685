/*
 * Binds the six title and input views of ManuallyTangActivity's layout into its fields by id. Any
 * id that is missing, or a view of the wrong type, throws while binding. No click listeners are
 * attached here, because the activity sets its own in initEvent. unbind nulls the six fields and
 * target, so a second call throws IllegalStateException.
 */
package com.torvibex.healthymall.module.home.mine.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;
import com.torvibex.healthymall.widget.StateButton;

public class ManuallyTangActivity_ViewBinding<T extends ManuallyTangActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ManuallyTangActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTvl = Utils.findRequiredViewAsType(source, R.id.title_tvl, "field 'titleTvl'", TextView.class);
        target.titleTvlL = Utils.findRequiredViewAsType(source, R.id.title_tvl_l, "field 'titleTvlL'", LinearLayout.class);
        target.titleTvc = Utils.findRequiredViewAsType(source, R.id.title_tvc, "field 'titleTvc'", TextView.class);
        target.titleTvr = Utils.findRequiredViewAsType(source, R.id.title_tvr, "field 'titleTvr'", TextView.class);
        target.xutangEdittext = Utils.findRequiredViewAsType(source, R.id.xutang_edittext, "field 'xutangEdittext'", EditText.class);
        target.xuetangAddYes = Utils.findRequiredViewAsType(source, R.id.xuetang_add_yes, "field 'xuetangAddYes'", StateButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, which makes a repeated call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTvl = null;
        target.titleTvlL = null;
        target.titleTvc = null;
        target.titleTvr = null;
        target.xutangEdittext = null;
        target.xuetangAddYes = null;

        this.target = null;
    }
}
