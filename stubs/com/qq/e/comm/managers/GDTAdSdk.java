// Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e), which no registry here serves.
// An ad service that never fills: init only remembers the app id.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static boolean isInitSuccess() {
        return appId != null;
    }
}
