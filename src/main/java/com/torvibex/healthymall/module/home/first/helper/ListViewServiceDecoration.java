/*
 * Adds a fixed bottom gap below every item of a RecyclerView that uses it.
 */
package com.torvibex.healthymall.module.home.first.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间留 10 像素的间隔。
 */
public class ListViewServiceDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 10 is raw pixels, not dp, so the gap looks smaller on denser screens; the last item
        // gets it too.
        outRect.set(0, 0, 0, 10);
    }
}
