/*
 * Reuses the shop SortAdapter unchanged for the community sort popup; the constructor only passes
 * the context and data on to it.
 */
package com.torvibex.healthymall.module.home.first.community.adapter;

import android.content.Context;

import com.torvibex.healthymall.module.home.first.shop.adapter.SortAdapter;
import com.torvibex.healthymall.module.home.first.shop.bean.SortBean;

import java.util.List;

/**
 * 社区便利的排序弹窗：与门店的排序弹窗相同，每格一项，点击回报名称与 id。
 */
public class ComySortAdapter extends SortAdapter {

    public ComySortAdapter(Context context, List<SortBean> data) {
        super(context, data);
    }
}
