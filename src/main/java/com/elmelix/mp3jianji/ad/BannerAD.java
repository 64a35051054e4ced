/*
 * Public entry that starts ADLoader.showIn as soon as it is constructed, filling the container
 * with one ad.
 */
package com.elmelix.mp3jianji.ad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * 横幅广告：广告位配置允许时，把一条模板广告放进 container
 */
public class BannerAD {

    public BannerAD(Activity activity, String position, FrameLayout container) {
        ADLoader.showIn(activity, position, container);
    }
}
