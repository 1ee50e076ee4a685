package com.rallalor.util;

import android.util.Log;

/**
 * 调试跟踪: Track marks a time point in a slot, TrackOut logs the time between two slots,
 * DumpFile logs what was downloaded from an address.
 */
public class TrackUtil {

	private static final String TAG = "TrackUtil";
	private static final long[] marks = new long[16];

	public static void Track(int slot) {
		marks[slot] = System.currentTimeMillis();
	}

	public static void TrackOut(int from, int to) {
		Log.d(TAG, "track " + from + "->" + to + ": " + (marks[to] - marks[from]) + " ms");
	}

	public static void DumpFile(String url, byte[] data) {
		Log.d(TAG, url + ": " + (data == null ? 0 : data.length) + " bytes");
	}
}
