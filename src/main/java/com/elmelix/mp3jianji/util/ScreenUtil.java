/*
 * Reads screen and status-bar sizes in pixels and sets a view's margins.
 */
package com.elmelix.mp3jianji.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度，取不到时为0
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the platform defines no such dimension, hence the check for
        // a positive id.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 设置View的外边距（像素）
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Only params that carry margins are changed; for any other params type the call does
        // nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Makes the new margins take effect on the next layout pass.
            view.requestLayout();
        }
    }
}
