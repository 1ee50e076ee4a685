/*
 * Appends query parameters from a map onto a route string and logs the finished string under a
 * debug tag. Pairs are written as key=value in the map's own iteration order. build starts the
 * first pair with a question mark, while the other two methods start every pair with an ampersand,
 * so they fit a route that already carries a query.
 */
package com.torvibex.healthymall.module.home.mine.health.HealthUtils;

import android.util.Log;

import java.util.Map;

public class HttpHelper {
    /**
     * 构建 请求 接口
     */
    public static String build(String route, Map<String, String> params) {
        // A null or empty map returns the route unchanged.
        StringBuilder sb = new StringBuilder(route);
        if (params != null && params.size() > 0) {
            int index = 0;
            for (String key : params.keySet()) {
                String mark = "&";
                // Post-increment compares the old value, so only the first pair gets the question
                // mark: route api/x with a=1 then b=2 gives api/x?a=1&b=2.
                if (index++ == 0) {//第1个字符加 ？ 号 ，后面 全部 加 & 号
                    mark = "?";
                }
                //空指针抛出异常
                try {
                    // StringBuilder writes a null key or value as the text null.
                    sb.append(mark).append(key).append("=").append(params.get(key));
                } catch (Exception ignore) {
                }
            }
        }
        Log.d("构建请求url", sb.toString());
        return sb.toString();
    }

    public static String buildnowenhao(String route, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(route);
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                String mark = "&";
                //空指针抛出异常
                try {
                    // Every pair gets an ampersand, the first included: route api/x with a=1 gives
                    // api/x&a=1.
                    sb.append(mark).append(key).append("=").append(params.get(key));
                } catch (Exception ignore) {
                }
            }
        }
        Log.d("构建请求url", sb.toString());
        return sb.toString();
    }

    public static String buildnowenhaoNum(String route, Map<String, Integer> params) {
        StringBuilder sb = new StringBuilder(route);
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                String mark = "&";
                //空指针抛出异常
                try {
                    // Integer values are appended as decimal text, so c=5 adds &c=5.
                    sb.append(mark).append(key).append("=").append(params.get(key));
                } catch (Exception ignore) {
                }
            }
        }
        Log.d("构建请求url", sb.toString());
        return sb.toString();
    }
}
