/*
 * Provides static ad plumbing for the ad package. getConfig fetches a slot's configuration and
 * reports it through OnConfig, together with the ADUtil.isShowAD verdict. loadExpressAD loads
 * template feed ads, trying one network and then the other, and reports through OnExpressAD.
 * showIn chains the two to fill a FrameLayout. Every SDK and network callback checks
 * activity.isFinishing first, so a closed page receives nothing. The view helpers hide whether an
 * ad object comes from GDT or CSJ.
 */
package com.elmelix.mp3jianji.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elmelix.mp3jianji.ADEntity;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.ADUtil;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.google.gson.JsonSyntaxException;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 广告位配置和信息流广告加载，供 ad 包内各广告类共用
 * 1.向广告后台请求广告位配置，由{@link ADUtil#isShowAD}判断是否显示
 * 2.先向广点通请求，无广告再向穿山甲请求
 * 3.广告展示后记录展示时间（ADUtil 的间隔检验读取）并上报
 */
class ADLoader {

    /**
     * Invoked from the Retrofit callback; not invoked at all once the activity is finishing.
     */
    interface OnConfig {
        /**
         * @param entity 广告位配置，请求或解析失败时为null
         * @param isShow 是否显示广告，失败时为false
         */
        void onConfig(ADEntity entity, boolean isShow);
    }

    /**
     * For each load, exactly one of these two methods is called, or neither if the activity is
     * finishing by then.
     */
    interface OnExpressAD {
        /**
         * @param ads  NativeExpressADView（广点通）或 TTNativeExpressAd（穿山甲）
         * @param type {@link ADUtil#GDT} 或 {@link ADUtil#CSJ}
         */
        void onLoad(List<Object> ads, int type);

        void onNoAD();
    }

    /**
     * 请求广告位配置。页面已关闭时不再回调
     */
    static void getConfig(Activity activity, String position, boolean followVip, OnConfig onConfig) {
        // Sends the slot id and ADUtil.appVersion to the ad server at RetrofitUtil.adUrl().
        RetrofitUtil.getADRequest(
                RetrofitUtil.adUrl()
        ).getAD(position, ADUtil.appVersion).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both defaults mean failure. A read or parse error leaves entity null. An
                // exception inside isShowAD keeps the parsed entity but leaves isShow false.
                ADEntity entity = null;
                boolean isShow = false;
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    entity = GsonUtil.getInstance().fromJson(result, ADEntity.class);
                    isShow = ADUtil.isShowAD(followVip, position, entity);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Checked after parsing, so a closed page gets no callback even on success.
                if (activity.isFinishing()) return;
                onConfig.onConfig(entity, isShow);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("广告位：" + position + "，配置请求失败：" + t.getMessage());
                if (activity.isFinishing()) return;
                // A transport failure reports no entity and no ad.
                onConfig.onConfig(null, false);
            }
        });
    }

    /**
     * 请求模板信息流广告
     */
    static void loadExpressAD(Activity activity, String position, int count, OnExpressAD listener) {
        // The same position string serves as the slot id on both networks; here it is the GDT
        // slot.
        new NativeExpressAD(activity, position, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                LogUtil.e("广告位：" + position + "，广点通无广告：" + error.getErrorCode() + " " + error.getErrorMsg());
                if (activity.isFinishing()) return;
                // Fallback to CSJ with the same slot and count.
                loadCSJExpressAD(activity, position, count, listener);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (activity.isFinishing()) return;
                // An empty or null list is treated like no ad and triggers the same fallback.
                if (list == null || list.isEmpty()) {
                    loadCSJExpressAD(activity, position, count, listener);
                    return;
                }
                // Copied into a new list because a List<NativeExpressADView> cannot be passed
                // where List<Object> is expected.
                listener.onLoad(new ArrayList<>(list), ADUtil.GDT);
            }
        }).loadAD(count);
    }

    private static void loadCSJExpressAD(Activity activity, String position, int count, OnExpressAD listener) {
        // Second and last attempt; a failure here ends with onNoAD, with no further retry.
        TTAdSdk.createAdNative(activity).loadNativeExpressAd(position, count, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("广告位：" + position + "，穿山甲无广告：" + code + " " + message);
                if (activity.isFinishing()) return;
                listener.onNoAD();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (activity.isFinishing()) return;
                if (ads == null || ads.isEmpty()) {
                    listener.onNoAD();
                    return;
                }
                // Copied for the same reason as the GDT list.
                listener.onLoad(new ArrayList<>(ads), ADUtil.CSJ);
            }
        });
    }

    /**
     * 请求配置，允许显示时把一条信息流广告放进容器
     */
    static void showIn(Activity activity, String position, FrameLayout container) {
        // followVip is true, so members count as switched off. A false verdict, including a failed
        // config request, stops here without loading anything.
        getConfig(activity, position, true, (entity, isShow) -> {
            if (!isShow) return;
            // Requests a single ad, which is why only ads.get(0) is used below.
            loadExpressAD(activity, position, 1, new OnExpressAD() {
                @Override
                public void onLoad(List<Object> ads, int type) {
                    Object ad = ads.get(0);
                    // The view is attached before render, and onShow then records the time and
                    // reports.
                    addTo(container, ad);
                    render(ad);
                    onShow(position, type);
                }

                // With no ad from either network, the container keeps whatever it held before.
                @Override
                public void onNoAD() {
                }
            });
        });
    }

    /**
     * 广告展示后调用：记录展示时间，上报广告位和广告类型
     */
    static void onShow(String position, int type) {
        // Stored under "ad_time_" plus the slot, e.g. slot 1001 gives the key ad_time_1001. This
        // happens before the numeric check, so even an unreported slot gets its time.
        MainUtil.getInstance().putString("ad_time_" + position, DateTimeUtil.getCurrentTime());
        int adid;
        try {
            // A slot such as "banner" fails to parse and is logged, and the report is skipped.
            adid = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            LogUtil.e("广告位：" + position + "，不是数字，不上报");
            return;
        }
        // Reports the numeric slot with the network type, GDT or CSJ.
        ADUtil.update(adid, type);
    }

    /**
     * TTNativeExpressAd is not a View itself, so its express view is returned. Any other object is
     * cast directly, as NativeExpressADView is, and a non-View object throws ClassCastException.
     */
    static View getAdView(Object ad) {
        if (ad instanceof TTNativeExpressAd) {
            return ((TTNativeExpressAd) ad).getExpressAdView();
        }
        return (View) ad;
    }

    /**
     * 把广告 View 放进容器（替换原有内容）；已在该容器中时不动
     */
    static void addTo(FrameLayout container, Object ad) {
        View view = getAdView(ad);
        // Skips the work when the ad is already the only child, so repeated calls do not detach
        // and reattach it.
        if (container.getChildCount() == 1 && container.getChildAt(0) == view) return;
        container.removeAllViews();
        // 同一个广告 View 只能有一个父容器
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    /**
     * Objects of neither SDK type are ignored.
     */
    static void render(Object ad) {
        if (ad instanceof NativeExpressADView) {
            ((NativeExpressADView) ad).render();
        } else if (ad instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) ad).render();
        }
    }

    /**
     * Same type dispatch as render; other objects are ignored.
     */
    static void destroy(Object ad) {
        if (ad instanceof NativeExpressADView) {
            ((NativeExpressADView) ad).destroy();
        } else if (ad instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) ad).destroy();
        }
    }
}
