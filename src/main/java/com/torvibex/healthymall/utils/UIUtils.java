/*
 * Reaches resources through the application context, converts dp to pixels, and manages one static
 * loading dialog. showCompressDialog always dismisses any previous dialog first.
 * dismissCompressDialog can be called whether or not a dialog exists.
 */
package com.torvibex.healthymall.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.torvibex.healthymall.app.MyApplication;
import com.torvibex.healthymall.widget.dialog.PictureDialog;

/**
 * 取资源、尺寸换算与加载中对话框。
 */
public class UIUtils {

    private static PictureDialog compressDialog;

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * 尺寸资源的像素值。
     */
    public static int getDimens(int resId) {
        // Rounded to whole pixels by getDimensionPixelSize.
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3dip at density 1.5 gives 4.5 + 0.5 = 5, where
        // plain truncation would give 4.
        return (int) (dip * density + 0.5f);
    }

    /**
     * 显示加载中对话框（同一时间只有一个）。
     */
    public static void showCompressDialog(Context context) {
        // The previous dialog is dismissed first, so only the newest one is referenced and shown.
        dismissCompressDialog();
        // Takes the caller's context, not the application one, because the dialog needs a window
        // to attach to.
        compressDialog = new PictureDialog(context);
        compressDialog.show();
    }

    public static void dismissCompressDialog() {
        if (compressDialog != null && compressDialog.isShowing()) {
            try {
                // Dismissing after its activity's window is gone throws IllegalArgumentException,
                // which is swallowed here.
                compressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所在页面已关闭
            }
        }
        // Cleared even when the dialog was not showing, so a later call starts fresh.
        compressDialog = null;
    }
}
