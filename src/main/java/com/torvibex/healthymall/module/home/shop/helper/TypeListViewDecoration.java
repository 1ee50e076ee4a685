package com.torvibex.healthymall.module.home.shop.helper;

import com.torvibex.healthymall.widget.ListViewDecoration;

/**
 * 分类左侧列表的分隔线，同 ListViewDecoration。
 */
public class TypeListViewDecoration extends ListViewDecoration {
}
