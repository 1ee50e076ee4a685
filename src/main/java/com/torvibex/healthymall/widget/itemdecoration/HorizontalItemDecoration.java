/*
 * Paints a solid bar of one colour and size between list items: to the right of each item under a
 * horizontal LinearLayoutManager, below each item otherwise. getItemOffsets reserves exactly that
 * room and onDraw fills it for every attached child. Instances come only from Builder, which
 * carries the colour and size.
 */
package com.torvibex.healthymall.widget.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的色条：横向列表画在每项右侧，纵向列表画在每项下方。
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Bar thickness in pixels; it is 0 when Builder's size was never set, and then nothing is
     * reserved or drawn.
     */
    private final int mSize;
    private final Paint mPaint = new Paint();

    private HorizontalItemDecoration(Builder builder) {
        mSize = builder.size;
        mPaint.setColor(builder.color);
    }

    /**
     * Any other layout manager, or none at all, is treated as vertical.
     */
    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isHorizontal(parent)) {
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Orientation is read once per draw pass. Each rectangle matches the reserved offset: a
        // child whose right edge is 300 with size 8 gets a bar from 300 to 308 over its height.
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontal) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
            }
        }
    }

    public static class Builder {
        /**
         * An unset colour stays 0, which draws transparent.
         */
        private int color;
        private int size;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalItemDecoration build() {
            return new HorizontalItemDecoration(this);
        }
    }
}
