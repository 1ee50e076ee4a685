/*
 * Reads a text file from the app's assets into one string.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 目录下的 json 文件
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // try-with-resources closes the reader on both the success path and the error path.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A read error is only logged; the method then returns what was read so far, or an
            // empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
