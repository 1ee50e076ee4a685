/*
 * Binds the five views of a hot-sale goods row to the fields of a FirstGoodListAdapter.ViewHolder
 * and releases them again. The constructor finds each view by id, requiring it to exist with the
 * given type, and keeps the holder as target. unbind nulls those fields and then target.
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

public class FirstGoodListAdapter$ViewHolder_ViewBinding<T extends FirstGoodListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FirstGoodListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.item_fgl_image, "field 'mImage'", ImageView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.item_fgl_text_title, "field 'mTextTitle'", TextView.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.item_fgl_text_price, "field 'mTextPrice'", TextView.class);
        target.mImageCart = Utils.findRequiredViewAsType(source, R.id.item_fgl_image_cart, "field 'mImageCart'", ImageView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.item_fgl_ll, "field 'mLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImage = null;
        target.mTextTitle = null;
        target.mTextPrice = null;
        target.mImageCart = null;
        target.mLl = null;

        // Cleared last so the null check above catches repeat calls.
        this.target = null;
    }
}
