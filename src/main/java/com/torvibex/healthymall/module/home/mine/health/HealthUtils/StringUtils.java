/*
 * Groups static string helpers that share no state.
 */
package com.torvibex.healthymall.module.home.mine.health.HealthUtils;

import java.util.Locale;

/**
 * 健康模块的字符串工具：判空、比较、字节转十六进制、保留两位小数。
 */
public class StringUtils {

    /**
     * null、空串或只有空白都算空。
     */
    public static boolean isEmpty(String s) {
        // trim removes spaces and control characters at both ends, so "   " counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 两个都为 null 也算相等。
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 每个字节两位小写十六进制，不加分隔；null 得到空串。
     */
    public static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                // b & 0xff turns a negative byte into 0 to 255, so -1 gives "ff" rather than a
                // sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }

    /**
     * 四舍五入保留两位小数。
     */
    public static String get2Double(double d) {
        // Locale.US keeps the decimal point a dot whatever the device locale; 1.5 gives "1.50" and
        // 3.14159 gives "3.14".
        return String.format(Locale.US, "%.2f", d);
    }
}
