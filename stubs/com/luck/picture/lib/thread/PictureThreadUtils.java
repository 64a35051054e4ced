// Stand-in for PictureSelector's thread helper (com.luck.picture.lib.thread), which no registry here
// serves: runOnUiThread runs the task on the main looper (directly when already on it).
package com.luck.picture.lib.thread;

import android.os.Handler;
import android.os.Looper;

public class PictureThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
