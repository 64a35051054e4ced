/*
 * Sets up advertising with the app's identity. ADUtil first receives the channel, version code,
 * package and app name, then both ad SDKs start with their app ids.
 */
package com.elmelix.mp3jianji.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elmelix.mp3jianji.util.ADUtil;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 广告SDK初始化：设置 ADUtil 的标识信息，初始化穿山甲和广点通
 */
public class AdSdk {

    private static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";   // 穿山甲应用ID
    private static final String GDT_APP_ID = "YOUR_GDT_APP_ID";   // 广点通应用ID

    public static void init(Context context, String channel, int versionCode, String pkg, String appName) {
        ADUtil.init(context, channel, versionCode, pkg, appName);
        // All three initializers receive the same context passed in by the caller.
        TTAdSdk.init(context, CSJ_APP_ID);
        GDTAdSdk.init(context, GDT_APP_ID);
    }
}
