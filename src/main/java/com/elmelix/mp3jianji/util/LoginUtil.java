/*
 * Decides login state from the stored "token" alone, opening LogonActivity when it is missing.
 */
package com.elmelix.mp3jianji.util;

import android.app.Activity;
import android.content.Intent;

import com.elmelix.mp3jianji.LogonActivity;

/**
 * 登录判断
 */
public class LoginUtil {

    /**
     * 已保存"token"即为已登录；未登录时打开登录页并返回false
     */
    public static boolean isLogin(Activity activity) {
        // An empty string counts as logged out as well, so storing "" acts as logging out.
        if (StringUtil.isEmpty(MainUtil.getInstance().getString("token"))) {
            activity.startActivity(new Intent(activity, LogonActivity.class));
            return false;
        }
        return true;
    }
}
