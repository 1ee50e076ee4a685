/*
 * Loads pictures into ImageViews through Glide, via one lazily created shared instance. Each URL
 * variant differs only in how it scales, what it shows while loading and on failure, and how it is
 * cached. placeholder() builds a fresh light-grey drawable for each use.
 */
package com.torvibex.healthymall.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 新版的图片加载，交给 Glide。加载中与失败时显示浅灰底色。
 */
public class ImageLoader {

    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private static ColorDrawable placeholder() {
        // A new drawable per call, so the placeholder and the error image never share one
        // instance.
        return new ColorDrawable(Color.parseColor("#EEEEEE"));
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the view and cuts off whatever overflows.
        Glide.with(context).load(url).placeholder(placeholder()).error(placeholder())
                .centerCrop().into(imageView);
    }

    public void displayImage(Context context, int resId, ImageView imageView) {
        // Resource images get no placeholder, error image or crop.
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 整图按控件宽高缩放，不裁剪。
     */
    public void displayMatchImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder()).error(placeholder())
                .fitCenter().into(imageView);
    }

    /**
     * 规格图随选中的规格切换，不做渐显，直接替换。
     */
    public void displaySpecImage(Context context, String url, ImageView imageView) {
        // The view's current drawable is the placeholder, so the previous spec picture stays until
        // the new one arrives. ALL caches both the source and the resized result on disk.
        Glide.with(context).load(url).placeholder(imageView.getDrawable()).error(placeholder())
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
    }

    /**
     * 圆形头像。
     */
    public void displayCircleImage(final Context context, String url, final ImageView imageView) {
        // asBitmap makes setResource receive a Bitmap, which is needed to wrap it in a rounded
        // drawable.
        Glide.with(context).load(url).asBitmap().placeholder(placeholder()).error(placeholder())
                .centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // setCircular makes the corner radius half the shorter side, so a non-square
                // bitmap is drawn as a rounded rectangle, not a circle.
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}
