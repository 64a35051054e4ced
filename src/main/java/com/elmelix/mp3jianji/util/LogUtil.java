/*
 * Writes error-level log lines under one fixed tag; String.valueOf logs a null message as the text
 * "null".
 */
package com.elmelix.mp3jianji.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "mp3jianji";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
