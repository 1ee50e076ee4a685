// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), written for this project because the served
// utilcode 1.30.7 is built on androidx (its Utils lifecycle hooks and ToastUtils need androidx classes
// that are not on our class path): formats a time in milliseconds.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static String millis2String(long millis) {
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String millis2String(long millis, String pattern) {
        return millis2String(millis, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
