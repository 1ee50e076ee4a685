/*
 * Sets the colour of the status bar behind an activity's window, through one lazily created shared
 * instance.
 */
package com.torvibex.healthymall.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏颜色。
 */
public class BarTextColorUtil {

    private static BarTextColorUtil instance;

    public static BarTextColorUtil getInstance() {
        if (instance == null) {
            instance = new BarTextColorUtil();
        }
        return instance;
    }

    public void setStatusBarColor(Activity activity, int color) {
        // Below API 21 this does nothing. From API 21 the window must draw system bar backgrounds
        // for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
