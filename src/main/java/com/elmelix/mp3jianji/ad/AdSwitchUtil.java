/*
 * Thin public wrapper over ADLoader.getConfig that starts the request from its constructor.
 */
package com.elmelix.mp3jianji.ad;

import android.app.Activity;

import com.elmelix.mp3jianji.ADEntity;

/**
 * 广告开关：请求广告位配置，回调配置和是否开启（{@link com.elmelix.mp3jianji.util.ADUtil#isShowAD}）
 * 请求失败时回调 (null, false)
 */
public class AdSwitchUtil {

    public interface Callback {
        void onResult(ADEntity entity, boolean isOpen);
    }

    /**
     * @param followVip 是否跟随会员，true 时会员视为关闭
     */
    public AdSwitchUtil(Activity activity, String position, boolean followVip, Callback callback) {
        // callback::onResult adapts Callback to ADLoader.OnConfig; nothing is delivered if the
        // activity is finishing.
        ADLoader.getConfig(activity, position, followVip, callback::onResult);
    }
}
