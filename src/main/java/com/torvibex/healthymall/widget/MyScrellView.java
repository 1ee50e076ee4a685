/*
 * ScrollView that reports every vertical scroll change to one listener, together with whether the
 * top or the bottom has been reached. onScrollChanged sends the offset first, then a top signal
 * when at or above zero, then exactly one of the bottom and not-bottom signals.
 */
package com.torvibex.healthymall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告滚动位置以及到顶、到底的 ScrollView。
 */
public class MyScrellView extends ScrollView {

    public interface ScrollListener {
        void onScroll(int scrollY);

        void onScrollToBottom();

        void onScrollToTop();

        void notBottom();
    }

    /**
     * With no listener set, scroll changes produce no callbacks at all.
     */
    private ScrollListener mScrollListener;

    public MyScrellView(Context context) {
        super(context);
    }

    public MyScrellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener == null) {
            return;
        }
        mScrollListener.onScroll(t);
        // Offsets below zero, as in an overscroll, also count as the top.
        if (t <= 0) {
            mScrollListener.onScrollToTop();
        }
        // Content 2000 tall in an 800 tall view reaches bottom at offset 1200. Content shorter
        // than the view reads as bottom even at offset 0, so top and bottom can fire together;
        // with no child, notBottom is sent.
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            mScrollListener.onScrollToBottom();
        } else {
            mScrollListener.notBottom();
        }
    }
}
