/*
 * Reads a whole input stream into memory and returns it as text, or null if reading fails.
 */
package com.torvibex.healthymall.module.home.mine.health.HealthUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流的工具类
 */

public class StreamUtils {
    public static String convertStream2Str(InputStream input) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        byte[] buffer = new byte[512];
        int len = -1;
        try {
            // Copies up to 512 bytes per read until read reports end of stream.
            while ((len = input.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            // Bytes are decoded with the platform default charset.
            String s = new String(baos.toByteArray());
            //关闭流
            input.close();
            baos.close();
            return s;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
