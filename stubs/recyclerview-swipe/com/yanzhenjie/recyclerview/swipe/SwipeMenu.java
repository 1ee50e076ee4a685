// Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), written for this project: the
// served 1.1.4 renamed these types, and no 1.0.x is served. Nothing in the app attaches a swipe menu to a
// list, so these are the menu model types the callers build: the items of one side's menu.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final Context mContext;
    private final int mViewType;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context, int viewType) {
        mContext = context;
        mViewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public Context getContext() {
        return mContext;
    }
}
