/*
 * Offers a static click throttle keyed on one shared timestamp and a colour lookup through the
 * application context.
 */
package com.torvibex.healthymall.module.home.mine.health.HealthUtils;

import android.support.v4.content.ContextCompat;

import com.torvibex.healthymall.app.MyApplication;

/**
 * 防止连点，取颜色资源。
 */
public class CommonUtil {

    /**
     * Shared by every caller in the process, so an accepted tap on one button blocks taps on any
     * other button for 500 ms.
     */
    private static long lastClickTime;

    /**
     * 距上次点击不到 500ms 时返回 true。
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected click leaves lastClickTime alone, so the window runs from the last accepted
        // click: taps at 0, 300 and 600 ms return false, true, false.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.getContext(), colorRes);
    }
}
