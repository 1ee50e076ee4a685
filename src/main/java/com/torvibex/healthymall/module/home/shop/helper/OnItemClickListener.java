package com.torvibex.healthymall.module.home.shop.helper;

/**
 * item 点击监听器
 */

public interface OnItemClickListener {
    /**
     * 当item被点击的时候调用
     * @param position 选中的position
     */
    void onItemClick(int position);
}
