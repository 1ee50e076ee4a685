// Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), written for this project: the
// served 1.1.4 renamed these types, and no 1.0.x is served. Nothing in the app attaches a swipe menu to a
// list, so these are the menu model types the callers build: a tap on a menu item of a row.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
