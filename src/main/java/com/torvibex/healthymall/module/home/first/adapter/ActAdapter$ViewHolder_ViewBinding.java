/*
 * Binds each view of an activity-list row to the matching field of an ActAdapter.ViewHolder, then
 * releases them later. The constructor looks up six views in the source view by id, and each
 * lookup fails if the view is absent or of another type. It then keeps the holder as target.
 * unbind nulls every bound field and then target, so it can run only once per binding.
 */
package com.torvibex.healthymall.module.home.first.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.healthymall.R;

public class ActAdapter$ViewHolder_ViewBinding<T extends ActAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ActAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_act_ll, "field 'mItemLL'", LinearLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.item_act_image, "field 'mImage'", ImageView.class);
        target.mImageOver = Utils.findRequiredViewAsType(source, R.id.item_act_image_over, "field 'mImageOver'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_act_textTitle, "field 'mTextTitle'", TextView.class);
        target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.item_act_textAddress, "field 'mTextAddress'", TextView.class);
        target.mTextTime = Utils.findRequiredViewAsType(source, R.id.item_act_textTime, "field 'mTextTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mItemLL = null;
        target.mImage = null;
        target.mImageOver = null;
        target.mTextTitle = null;
        target.mTextAddress = null;
        target.mTextTime = null;

        // Clearing target last is what lets a repeat call be detected above.
        this.target = null;
    }
}
