/*
 * A ListView that passes the width spec through unchanged but replaces the height spec with a very
 * large AT_MOST limit. It therefore reports the height of all its rows instead of a scrolling
 * window.
 */
package com.torvibex.healthymall.module.home.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在滚动布局里的 ListView：按全部行的高度测量，不自己滚动
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mode takes the top two bits of a MeasureSpec, so Integer.MAX_VALUE >> 2, which is
        // 536870911, is the largest size that fits. Under AT_MOST, ListView measures every row and
        // sums their heights.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
