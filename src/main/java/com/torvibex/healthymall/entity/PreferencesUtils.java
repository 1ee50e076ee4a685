package com.torvibex.healthymall.entity;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values of the app's default preferences ("admin", "cookie", "header" of the login).
 */
public class PreferencesUtils {

	public static String getString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static boolean putString(Context context, String key, String value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}
