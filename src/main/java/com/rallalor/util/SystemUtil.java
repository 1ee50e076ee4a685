package com.rallalor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

/**
 * 设备信息: phone number, IMEI, IMSI, network state and a double-click guard.
 */
public class SystemUtil {

	private static long lastClickTime = 0;

	private static TelephonyManager tm(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** "" when the phone does not tell it (no SIM, or the permission is not granted). */
	public static String getTelNumber(Context context) {
		try {
			String s = tm(context).getLine1Number();
			return s == null ? "" : s;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIMEINumber(Context context) {
		try {
			String s = tm(context).getDeviceId();
			return s == null ? "" : s;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIMSINumber(Context context) {
		try {
			String s = tm(context).getSubscriberId();
			return s == null ? "" : s;
		} catch (Exception e) {
			return "";
		}
	}

	/** The type of the connected network (ConnectivityManager.TYPE_*), or -1 without network. */
	public static int getNetConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return -1;
		return info.getType();
	}

	/** true for a second click within 800 ms of the last one. */
	public static synchronized boolean isFastDoubleClick() {
		long now = SystemClock.elapsedRealtime();
		boolean fast = now - lastClickTime < 800;
		lastClickTime = now;
		return fast;
	}
}
