// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), written for this project because the served
// utilcode 1.30.7 is built on androidx (its Utils lifecycle hooks and ToastUtils need androidx classes
// that are not on our class path): whether the SIM card is ready.
package com.blankj.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static boolean isSimCardReady() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
