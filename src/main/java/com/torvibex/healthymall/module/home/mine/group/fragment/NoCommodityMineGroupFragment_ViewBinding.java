/*
 * Fills the fragment's four view fields from the inflated view by ID, and clears them again. The
 * constructor looks up each field with findRequiredViewAsType, which throws when the ID is missing
 * or the view has a different type. unbind sets the fields and this object's target to null, so
 * the fragment's views cannot be used after unbind.
 */
package com.torvibex.healthymall.module.home.mine.group.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.torvibex.healthymall.R;
import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NoCommodityMineGroupFragment_ViewBinding<T extends NoCommodityMineGroupFragment>
implements Unbinder{
    /**
     * The target is null once unbind has run; it is the marker for cleared bindings.
     */
    protected T target;
    @UiThread
    public NoCommodityMineGroupFragment_ViewBinding(T target,View view){
        this.target = target;

        target.fragmentMultiplestatusview = Utils.findRequiredViewAsType(view, R.id.fragment_multiplestatusview, "field 'fragmentMultiplestatusview'", MultipleStatusView.class);
        target.allindentListview = Utils.findRequiredViewAsType(view, R.id.allgroup_listview, "field 'allindentListview'", LRecyclerView.class);
        target.allindentListviewBgar = Utils.findRequiredViewAsType(view, R.id.allgroup_listview_bgar, "field 'allindentListviewBgar'", BGARefreshLayout.class);
        target.allindent_listview_butten= Utils.findRequiredViewAsType(view, R.id.allgroup_listview_butten, "field 'allindent_listview_butten'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the target was set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fragmentMultiplestatusview = null;
        target.allindentListview = null;
        target.allindentListviewBgar = null;
        target.allindent_listview_butten = null;

        this.target = null;
    }
}
