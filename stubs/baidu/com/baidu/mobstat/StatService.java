// Stand-in for Baidu mobile statistics (com.baidu.mobstat), written for this project: no statistics
// are gathered or sent; the page calls do nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
