// Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e.ads.splash), which no registry here serves.
// An ad service that never fills: fetchAndShowIn reports onNoAD(AdError 5004 "no ad") on the main
// thread, after the call returns; nothing is added to the container.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private static final int NO_AD = 5004;

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(NO_AD, "no ad")));
    }

    public interface SplashADListener {
        void onNoAD(AdError error);

        void onADPresent();

        void onADDismissed();
    }
}
