/*
 * Feeds a grid with one square-cropped ImageView per URL. Each cell is reused when the grid offers
 * a recycled view, and its image is reloaded through ImageLoader on every getView call.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 买东卖西详情的图片九宫格。
 */
public class MyBuyGridImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mUrls;

    public MyBuyGridImageAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.mUrls = urls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so getItem and getView are never asked for a position
        // in that case.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this adapter returns is an ImageView it created
        // itself.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // Converts 100 dp to pixels and truncates: density 2.0 gives 200 px and density 3.0
            // gives 300 px.
            int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The image loads on every call, including for recycled cells, so a reused view shows this
        // position's URL and not the one it had before.
        ImageLoader.getInstance().displayImage(mContext, mUrls.get(position), imageView);
        return imageView;
    }
}
