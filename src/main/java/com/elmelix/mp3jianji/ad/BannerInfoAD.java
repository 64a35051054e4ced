/*
 * Passes the activity, position and container straight to ADLoader.showIn on construction, and
 * keeps no state of its own.
 */
package com.elmelix.mp3jianji.ad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * 信息流广告：广告位配置允许时，把一条模板信息流广告放进 container
 */
public class BannerInfoAD {

    public BannerInfoAD(Activity activity, String position, FrameLayout container) {
        ADLoader.showIn(activity, position, container);
    }
}
