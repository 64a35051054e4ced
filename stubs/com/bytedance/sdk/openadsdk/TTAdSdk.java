// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// An ad service that never fills: init only remembers the app id, and every ad request made through
// createAdNative(...) reports "no ad" (onError) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static String appId;

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    public static boolean isInitSuccess() {
        return appId != null;
    }

    public static TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
