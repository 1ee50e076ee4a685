/*
 * Builds a request URL by adding map entries to a route as query parameters and logs the result at
 * debug level.
 */
package com.torvibex.healthymall.util;

import android.util.Log;

import java.util.Map;

public class HttpHelper {

	/**
	 * 构建请求url
	 * 
	 * @param route
	 *            请求路径
	 * @param data
	 *            参数
	 */
	public static String build(String route, Map<String, String> data) {

		StringBuilder sb = new StringBuilder(route);
		// A null or empty map leaves the route as it is.
		if (data != null && data.size() > 0) {
			// 遍历参数构造请求
			int count = 0;
			for (String key : data.keySet()) {
				String t = "&";
				// The first entry gets "?" and later ones get "&", in the map's iteration order,
				// so route "r" with a=1 then b=2 gives "r?a=1&b=2". Nothing is encoded, and a null
				// value is added as the text "null".
				if (count++ == 0)
					t = "?";
				try {
					sb.append(t).append(key).append("=").append(data.get(key));
				} catch (Exception e) {
				}
			}
		}

		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());
		Log.d("构建请求url", sb.toString());

		return sb.toString();
	}

}
