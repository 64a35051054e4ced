/*
 * Static helpers that read a whole file into bytes and encode bytes as one Base64 line; chaining
 * readFileByBytes into encode turns a file into a single string.
 */
package com.elmelix.mp3jianji.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64
 */
public class Base64Util {

    /**
     * 不换行的Base64
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 读取文件的全部字节
     */
    public static byte[] readFileByBytes(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Reads up to 8192 bytes per pass until read returns -1 at end of file, so an empty
            // file gives an empty array.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }
}
