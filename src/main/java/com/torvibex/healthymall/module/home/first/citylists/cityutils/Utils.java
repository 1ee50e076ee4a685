/*
 * Reads a text file from the app's assets into a String and parses JSON into a given class with
 * fastjson.
 */
package com.torvibex.healthymall.module.home.first.citylists.cityutils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读 assets 里的 JSON 文件并解析。
 */
public class Utils {

    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // On a read error the stack trace is printed and the bytes read so far are still
            // returned. A missing file therefore yields an empty string, not an exception.
            e.printStackTrace();
        }
        // Decodes as UTF-8 only after all bytes are collected, so multi-byte characters split
        // across 4096-byte reads stay intact.
        return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static <T> T JsonToObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }
}
