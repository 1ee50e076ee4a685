/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at run time. It is on by
 * default, and the flag is checked each time the RecyclerView asks whether it can scroll.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭竖向滚动的 LinearLayoutManager，用于嵌在整页里的短列表。
 */
public class NoScrollLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public NoScrollLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The AND with super keeps a horizontal manager from ever reporting vertical scrolling,
        // even while the flag is true.
        return isScrollEnabled && super.canScrollVertically();
    }
}
