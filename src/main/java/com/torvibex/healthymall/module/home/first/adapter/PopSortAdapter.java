/*
 * Reuses the shop module's sort-list adapter under this package with no overrides, so it keeps all
 * of the parent's binding and click behaviour.
 */
package com.torvibex.healthymall.module.home.first.adapter;

import android.content.Context;

import com.torvibex.healthymall.module.home.first.shop.adapter.SortAdapter;
import com.torvibex.healthymall.module.home.first.shop.bean.SortBean;

import java.util.List;

/**
 * 服务列表的排序弹窗，即 SortAdapter。
 */
public class PopSortAdapter extends SortAdapter {

    public PopSortAdapter(Context context, List<SortBean> data) {
        super(context, data);
    }
}
