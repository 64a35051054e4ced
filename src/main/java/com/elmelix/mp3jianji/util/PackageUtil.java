/*
 * Reads facts about the installed app (name, version, build channel and analytics key) and opens
 * its store page. Lookups that can fail with NameNotFoundException print the trace and return a
 * fallback of "" or 0 instead of throwing.
 */
package com.elmelix.mp3jianji.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elmelix.mp3jianji.BuildConfig;

/**
 * 应用信息
 */
public class PackageUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 渠道，即构建的flavor
     */
    public static String getChannel(Context context) {
        // The value is fixed per build flavor at compile time, not read from the device.
        return BuildConfig.FLAVOR;
    }

    /**
     * 友盟AppKey，取自清单的meta-data "UMENG_APPKEY"，没有时返回""
     */
    public static String getUmengKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Android stores numeric-looking meta-data as a number, so String.valueOf turns any
            // value type into text.
            if (info.metaData != null && info.metaData.get("UMENG_APPKEY") != null) {
                return String.valueOf(info.metaData.get("UMENG_APPKEY"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            // versionCode comes from the package manager; 0 means the lookup failed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 打开应用市场中本应用的页面
     */
    public static void goAppShop(Activity activity) {
        try {
            // The market: scheme lets whichever store app is installed handle the request. With
            // none installed, the catch below shows a toast instead of crashing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            // Opens the store in its own task rather than on this activity's stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showShortToast("未找到应用市场");
        }
    }
}
