/*
 * Holds the picture list for a NineGridView and, when a cell is clicked, starts
 * ImagePreviewActivity with the whole list and the clicked index as extras.
 */
package com.torvibex.healthymall.widget.ninegrid.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvibex.healthymall.widget.ninegrid.ImageInfo;
import com.torvibex.healthymall.widget.ninegrid.NineGridView;

import java.io.Serializable;
import java.util.List;

/**
 * 九宫格的图片，点一张图打开大图预览，从这张开始。
 */
public class NineGridViewClickAdapter {

    private final List<ImageInfo> imageInfo;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The list is stored through a Serializable cast, so it must be a Serializable list such
        // as ArrayList or the cast throws ClassCastException.
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
        // The index counts from 0 and is the page the preview opens on.
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
