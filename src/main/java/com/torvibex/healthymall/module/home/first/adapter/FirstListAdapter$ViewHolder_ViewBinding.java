/*
 * Binds the four views of a recommended-category row to a FirstListAdapter.ViewHolder and later
 * releases them. Each view is required by id and type. The holder is kept as target until unbind
 * nulls the fields and then target.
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

public class FirstListAdapter$ViewHolder_ViewBinding<T extends FirstListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FirstListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mFirstListImage = Utils.findRequiredViewAsType(source, R.id.item_first_list_image, "field 'mFirstListImage'", ImageView.class);
        target.mFirstListName = Utils.findRequiredViewAsType(source, R.id.item_first_list_name, "field 'mFirstListName'", TextView.class);
        target.mFirstListDes = Utils.findRequiredViewAsType(source, R.id.item_first_list_des, "field 'mFirstListDes'", TextView.class);
        target.mFirstListLl = Utils.findRequiredViewAsType(source, R.id.item_first_list_ll, "field 'mFirstListLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Repeat unbind calls throw, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFirstListImage = null;
        target.mFirstListName = null;
        target.mFirstListDes = null;
        target.mFirstListLl = null;

        // Nulling target last lets the check above detect a second call.
        this.target = null;
    }
}
