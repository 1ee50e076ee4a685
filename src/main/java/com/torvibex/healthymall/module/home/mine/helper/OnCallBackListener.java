/*
 * Single-method callback carrying the tapped view and its position.
 */
package com.torvibex.healthymall.module.home.mine.helper;

import android.view.View;

/**
 * 列表行的点击回调
 */
public interface OnCallBackListener {

    void onItemClick(View view, int position);
}
