/*
 * Converts bytes from the meter to unsigned ints or hex text and back, parses space-separated
 * decimal text into bytes, and does weight and rounding maths. Every method is static and keeps no
 * state.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth;

import java.util.Locale;

/**
 * 蓝牙数据的编码换算：字节与十六进制文本、十进制文本之间的转换，公斤换磅，四舍五入。
 */
public class CodeFormat {

    /**
     * 公斤换成磅，保留一位小数。
     */
    public static String kgTolb(String kg) {
        // Locale.US keeps a dot as the decimal separator; "70" gives 154.3236, shown as "154.3".
        // Non-numeric input throws NumberFormatException.
        return String.format(Locale.US, "%.1f", Float.parseFloat(kg) * 2.2046226f);
    }

    /**
     * 字节转成无符号整数，至少 min 个（不足补 0）。
     */
    public static int[] bytesToHexStringTwo(byte[] data, int min) {
        // Padding with zeros lets parsers read fixed indices up to min-1 without going out of
        // bounds; {FD, FD} with min 7 gives [253, 253, 0, 0, 0, 0, 0].
        int[] out = new int[Math.max(min, data.length)];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff turns signed bytes into 0..255, so FD becomes 253 rather than -3.
            out[i] = data[i] & 0xff;
        }
        return out;
    }

    /**
     * 两位十六进制、空格分隔；null 得到空串。
     */
    public static String bytesToString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(String.format("%02X ", b & 0xff));
            }
        }
        return sb.toString().trim();
    }

    /**
     * 十六进制文本转字节，两位一个字节（奇数位时最后一位舍去）。
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() < 2) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Values above 7F wrap to negative bytes ("FD" becomes -3), and non-hex characters
            // throw NumberFormatException.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * 通知的十进制文本（每个字节一个无符号十进制数，空格分隔）转回字节。
     */
    public static byte[] hexStringToBytes2(String decimals) {
        // Blank input splits into one empty part and then throws NumberFormatException; null
        // throws NullPointerException.
        String[] parts = decimals.trim().split("\\s+");
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // The cast keeps only the low 8 bits, so "253" becomes -3 and "256" becomes 0.
            out[i] = (byte) Integer.parseInt(parts[i]);
        }
        return out;
    }

    public static int roundFloatToInt(float f) {
        // Halves round up: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(f);
    }
}
