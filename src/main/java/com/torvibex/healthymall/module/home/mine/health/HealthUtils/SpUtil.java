/*
 * Reads a string from the store that MyApplication.getSP returns; the context argument is unused,
 * so any context, even null, gives the same result.
 */
package com.torvibex.healthymall.module.home.mine.health.HealthUtils;

import android.content.Context;

import com.torvibex.healthymall.app.MyApplication;

/**
 * 读取应用的偏好存储（与 MyApplication.getSP() 同一份）。
 */
public class SpUtil {

    public static String getString(Context context, String key, String def) {
        return MyApplication.getSP().getString(key, def);
    }
}
