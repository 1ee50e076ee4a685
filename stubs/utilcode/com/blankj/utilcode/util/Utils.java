// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), written for this project because the served
// utilcode 1.30.7 is built on androidx (its Utils lifecycle hooks and ToastUtils need androidx classes
// that are not on our class path): the application context the other utils use,
// found through the running ActivityThread unless init() was called.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            try {
                Class<?> at = Class.forName("android.app.ActivityThread");
                sApp = (Application) at.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("Utils: no application", e);
            }
        }
        return sApp;
    }
}
