/*
 * Feeds a grid of service categories, one cell per entry, each showing a name and an image. An
 * edit flag, switched by setVisible and setGone, prefixes every name with "+ " and redraws.
 * Entries without an image fall back to a bundled icon.
 */
package com.torvibex.healthymall.module.home.first.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.torvibex.healthymall.R;
import com.torvibex.healthymall.module.home.first.bean.ServiceMoreAllBean;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 全部服务分类宫格；编辑状态（setVisible）下每格带“+”，表示可加到首页。
 */
public class ClassMoreAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServiceMoreAllBean.DataEntity> mData;
    /**
     * False by default, so names appear without the prefix until setVisible is called.
     */
    private boolean isEdit = false;

    public void setGone() {
        isEdit = false;
        notifyDataSetChanged();
    }

    public void setVisible() {
        isEdit = true;
        notifyDataSetChanged();
    }

    public ClassMoreAdapter(Context context, List<ServiceMoreAllBean.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid never asks getView for a position.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled view is offered. Text and image are set on every call, so
        // a reused cell never shows its previous entry.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_first, viewGroup, false);
        }
        // With isEdit true and s_name "Tea", the cell reads "+ Tea"; with isEdit false, it reads
        // "Tea".
        ServiceMoreAllBean.DataEntity data = mData.get(i);
        ((TextView) view.findViewById(R.id.item_first_text)).setText((isEdit ? "+ " : "") + data.getS_name());
        ImageView image = (ImageView) view.findViewById(R.id.item_first_image);
        // StringUtils.isEmpty treats null and "" alike, so both get the icon_first_more drawable.
        if (StringUtils.isEmpty(data.getS_img())) {
            ImageLoader.getInstance().displayImage(mContext, R.drawable.icon_first_more, image);
        } else {
            ImageLoader.getInstance().displayImage(mContext, data.getS_img(), image);
        }
        return view;
    }
}
