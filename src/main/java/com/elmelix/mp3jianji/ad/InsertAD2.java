/*
 * Shows one express ad as an overlay on the page. After ADLoader.getConfig allows the position, a
 * single ad is loaded and native_insert_ad_layout is inflated into the activity's content frame.
 * The ad's view is placed in that layout and rendered, and a show is reported. The close icon
 * removes the whole overlay and then destroys the ad.
 */
package com.elmelix.mp3jianji.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.elmelix.mp3jianji.databinding.NativeInsertAdLayoutBinding;

import java.util.List;

/**
 * 插屏广告：广告位配置允许时请求一条模板广告，盖在页面内容上（native_insert_ad_layout），点关闭图标移除
 */
public class InsertAD2 {

    public InsertAD2(Activity activity, String position) {
        ADLoader.getConfig(activity, position, true, (entity, isShow) -> {
            if (!isShow) return;
            ADLoader.loadExpressAD(activity, position, 1, new ADLoader.OnExpressAD() {
                @Override
                public void onLoad(List<Object> ads, int type) {
                    Object ad = ads.get(0);
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    // Passing true adds the overlay to the content frame after its existing
                    // children, so it covers the page.
                    NativeInsertAdLayoutBinding binding = NativeInsertAdLayoutBinding.inflate(activity.getLayoutInflater(), content, true);
                    // 放在关闭图标下面
                    binding.nativeInsertAdRoot.addView(ADLoader.getAdView(ad), 0);
                    ADLoader.render(ad);
                    binding.nativeInsertCloseIconImg.setOnClickListener(v -> {
                        // Removing the inflated root takes the ad view and the close icon away
                        // together, before the ad is destroyed.
                        content.removeView(binding.getRoot());
                        ADLoader.destroy(ad);
                    });
                    ADLoader.onShow(position, type);
                }

                @Override
                public void onNoAD() {
                }
            });
        });
    }
}
