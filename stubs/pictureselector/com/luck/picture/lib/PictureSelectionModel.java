// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project: the picker's options, set in a chain;
// forResult starts the picker screen, which answers in the caller's onActivityResult. Options that
// only shape the original library's screens (theme, span count, crop, preview, gif, camera) are
// kept in the intent but change nothing here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MIN = "minSelectNum";
    static final String EXTRA_MODE = "selectionMode";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_COMPRESS_MAX_KB = "compressMaxKB";
    static final String EXTRA_SELECTED = "selectionMedia";

    private final Activity mActivity;
    private final Intent mIntent;

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        // The options travel as extras on this intent. The library keeps them in a shared config
        // object instead.
        mIntent = new Intent(activity, PictureSelectorActivity.class);
        mIntent.putExtra(EXTRA_MIME_TYPE, mimeType);
    }

    private PictureSelectionModel put(String key, int value) {
        mIntent.putExtra(key, value);
        return this;
    }

    private PictureSelectionModel put(String key, boolean value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return put("theme", themeStyleId);
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return put(EXTRA_MAX, maxSelectNum);
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return put(EXTRA_MIN, minSelectNum);
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return put("imageSpanCount", imageSpanCount);
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        return put(EXTRA_MODE, selectionMode);
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return put("previewImage", enable);
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return put("previewVideo", enable);
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return put("enablePreviewAudio", enable);
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return put("isCamera", isCamera);
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        mIntent.putExtra("outputCameraPath", outputCameraPath);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return put("enableCrop", enableCrop);
    }

    public PictureSelectionModel compress(boolean compress) {
        return put(EXTRA_COMPRESS, compress);
    }

    /** PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE; both compress to JPEG here. */
    public PictureSelectionModel compressMode(int compressMode) {
        return put("compressMode", compressMode);
    }

    public PictureSelectionModel compressMaxKB(int kb) {
        return put(EXTRA_COMPRESS_MAX_KB, kb);
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        mIntent.putExtra("aspectRatio", new int[]{x, y});
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return put("hideBottomControls", hide);
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return put("isGif", isGif);
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return put("showCropGrid", show);
    }

    /** Media already picked, shown as selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) {
            mIntent.putExtra(EXTRA_SELECTED, new ArrayList<>(selectionMedia));
        }
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return put("previewEggs", previewEggs);
    }

    public PictureSelectionModel videoSecond(int videoSecond) {
        return put("videoSecond", videoSecond);
    }

    public void forResult(int requestCode) {
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    static int mode(Intent intent) {
        return intent.getIntExtra(EXTRA_MODE, PictureConfig.MULTIPLE);
    }
}
