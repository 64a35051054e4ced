package com.elmelix.mp3jianji.util;

import android.provider.Settings;

import com.elmelix.mp3jianji.SuperApplication;

/**
 * 设备信息
 */
public class MobileInfoUtil {

    /**
     * 设备号：Settings.Secure.ANDROID_ID，同时保存为"device_id"（取不到时不保存）。
     * Needs no Activity, so it also runs on OkHttp threads.
     */
    public static String getDeviceId() {
        String deviceId = Settings.Secure.getString(SuperApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!StringUtil.isEmpty(deviceId)) {
            MainUtil.getInstance().putString("device_id", deviceId);
        }
        return deviceId;
    }
}
