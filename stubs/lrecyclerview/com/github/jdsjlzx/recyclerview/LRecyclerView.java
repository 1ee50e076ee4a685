/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview.LRecyclerView), written from this
 * app's calls only: a support RecyclerView (its LRecyclerViewAdapter keeps the refresh-header slot
 * at the first position) with the pull-refresh and load-more switches. The app sets no refresh or
 * load-more listener (it refreshes through BGARefreshLayout), so the switches are plain stores.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LRecyclerView extends RecyclerView {

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }
}
