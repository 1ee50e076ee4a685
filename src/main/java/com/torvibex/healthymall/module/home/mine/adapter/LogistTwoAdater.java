/*
 * Shows picked local images in fixed-size square cells, one cell per LocalMedia entry, loading
 * each from its file path. Cells are plain ImageViews built in code, with no layout file, so the
 * holder needs no child lookups.
 */
package com.torvibex.healthymall.module.home.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.torvibex.healthymall.utils.UIUtils;
import com.torvibex.healthymall.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * 评价时选中的图片：每格一张
 */
public class LogistTwoAdater extends RecyclerView.Adapter<LogistTwoAdater.ViewHolder> {
    private Context context;
    private List<LocalMedia> localMedias;

    public LogistTwoAdater(Context context, List<LocalMedia> localMedias) {
        this.context = context;
        this.localMedias = localMedias;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Both sides are 80 dp converted to pixels, so every cell is square whatever the screen
        // density.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(UIUtils.dip2px(80), UIUtils.dip2px(80)));
        // Center-crop fills the square and trims the longer side, so pictures of any aspect ratio
        // keep the cells even.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item view is the ImageView itself, so this cast holds for every holder this adapter
        // creates.
        ImageLoader.getInstance().displayImage(context, localMedias.get(position).getPath(), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of throwing.
        return localMedias == null ? 0 : localMedias.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
