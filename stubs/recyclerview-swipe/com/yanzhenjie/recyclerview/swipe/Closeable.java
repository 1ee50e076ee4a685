// Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), written for this project: the
// served 1.1.4 renamed these types, and no 1.0.x is served. Nothing in the app attaches a swipe menu to a
// list, so these are the menu model types the callers build: a row whose open menu can be closed.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
