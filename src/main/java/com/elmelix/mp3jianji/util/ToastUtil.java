/*
 * Shows toasts from any thread using the application context.
 */
package com.elmelix.mp3jianji.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elmelix.mp3jianji.SuperApplication;

/**
 * Toast，使用Application的Context；可在任意线程调用，非主线程时切到主线程显示
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so work posted from other threads runs on the
     * UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // A thread without a looper gets null here, which also takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(SuperApplication.getContext(), msg, duration).show();
        } else {
            handler.post(() -> Toast.makeText(SuperApplication.getContext(), msg, duration).show());
        }
    }
}
