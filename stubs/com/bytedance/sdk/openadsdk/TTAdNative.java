// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// An ad service that never fills: every load reports onError(NO_AD, "no ad") on the main thread, after
// the call returns.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {

    private static final int NO_AD = 20001;

    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
    }

    public void loadNativeExpressAd(String codeId, int count, NativeExpressAdListener listener) {
        handler.post(() -> listener.onError(NO_AD, "no ad"));
    }

    public void loadSplashAd(String codeId, SplashAdListener listener) {
        handler.post(() -> listener.onError(NO_AD, "no ad"));
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }
}
