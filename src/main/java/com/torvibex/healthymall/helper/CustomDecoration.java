/*
 * Draws a drawable as the separator after each RecyclerView item, for a vertical or horizontal
 * LinearLayoutManager. getItemOffsets reserves a gap the size of the drawable after each item that
 * gets a divider, and onDraw paints the drawable into that gap. Both use hasDivider, so the
 * reserved space and the drawing always agree. The divider is shortened by the inset at both ends.
 */
package com.torvibex.healthymall.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用一张 drawable 作列表项之间的分隔线。orientation 为 LinearLayoutManager 的方向；
 * inset 是分隔线两端缩进的像素；drawLast 为 false 时最后一项后面不画。
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;
    private final int mInset;
    private final boolean mDrawLast;

    public CustomDecoration(Context context, int orientation, int drawableId, int inset, boolean drawLast) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mInset = inset;
        mDrawLast = drawLast;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // With drawLast false and 5 items, positions 0 to 3 get a divider and position 4 does not.
        // The adapter must be set, because its item count is read.
        return mDrawLast || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The gap goes below the item for vertical lists and to its right for horizontal ones,
            // matching where onDraw paints.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently laid out are visited, so off-screen items cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // Example: a child from x=0 to x=400 with inset 16 gets a divider from x=16 to
                // x=384, starting at the child's bottom edge.
                mDivider.setBounds(child.getLeft() + mInset, top, child.getRight() - mInset, top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                // Here the inset trims the top and bottom, and the divider starts at the child's
                // right edge.
                mDivider.setBounds(left, child.getTop() + mInset, left + mDivider.getIntrinsicWidth(), child.getBottom() - mInset);
            }
            mDivider.draw(c);
        }
    }
}
