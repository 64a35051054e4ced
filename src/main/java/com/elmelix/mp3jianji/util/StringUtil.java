/*
 * Small string helpers: emptiness and phone checks, reading an asset as text, URL encoding and
 * random strings.
 */
package com.elmelix.mp3jianji.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * Only null and "" count as empty; a string of spaces does not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        // The pattern needs 1, then a digit from 3 to 9, then nine more digits. "13800000001"
        // passes, while "12000000000" and "1380000000" fail.
        return phoneNumber != null && Pattern.matches("^1[3-9]\\d{9}$", phoneNumber);
    }

    /**
     * 读取assets下的文本文件（UTF-8），读取失败返回""
     */
    public static String initAssets(Context context, String fileName) {
        // All bytes are collected before decoding, so a multi-byte character split across two 4 KB
        // reads still decodes correctly.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * URL编码（UTF-8）
     */
    public static String encode(String str) {
        try {
            // Form-style encoding: a space becomes "+", and Chinese characters become %-escaped
            // UTF-8 bytes.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is picked from 62 letters and digits; a length of 0 or less gives "".
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
