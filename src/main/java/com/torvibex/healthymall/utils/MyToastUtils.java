/*
 * Keeps one static Toast so each new message replaces the one on screen.
 */
package com.torvibex.healthymall.utils;

import android.widget.Toast;

import com.torvibex.healthymall.app.MyApplication;

/**
 * 只保留一个 Toast：新消息替换正在显示的旧消息。
 */
public class MyToastUtils {

    private static Toast toast;

    public static void showSingleToast(String msg) {
        if (toast != null) {
            // Hides the previous toast first, so messages do not queue up behind each other.
            toast.cancel();
        }
        // Uses the application context, so the toast does not hold any activity.
        toast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
