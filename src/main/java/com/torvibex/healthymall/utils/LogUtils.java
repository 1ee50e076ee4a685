/*
 * Thin wrappers over Android Log that print only while the isGShow switch is true; with it false,
 * as set here, every call does nothing.
 */
package com.torvibex.healthymall.utils;

import android.util.Log;

public class LogUtils {


    public static void logGGQ(String msg) {
        if (isGShow) {
            Log.e("GGQ",msg);
        }

    }


    public static void eee(String msg) {
        if (isGShow) {
            Log.e("666",msg);
        }

    }

    public static void eeetag(String tag,String msg) {
        if (isGShow) {
            Log.e(tag,msg);
        }

    }


    /**
     * Uses the simple class name of the given object as the tag, so a null object throws once
     * logging is switched on.
     */
    public static void e(Object object, String msg) {
        if (isGShow) {
            Log.e(object.getClass().getSimpleName(),msg);
        }

    }

    /**
     * Logs at debug level, whereas the other methods log at error level.
     */
    public static void d(String msg) {
        if (isGShow) {
            Log.d("ddd",msg);
        }
    }

    public static void logQI(String msg) {
        if (isGShow) {
            Log.e("QI",msg);
        }

    }

    public static void log888(String msg) {
        if (isGShow) {
            Log.e("888",msg);
        }

    }

    private static boolean isGShow = false;// 打印开关

}
