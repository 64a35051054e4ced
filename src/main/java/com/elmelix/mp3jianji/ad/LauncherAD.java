/*
 * Runs a splash ad with a fallback between two networks and a single exit. The config callback
 * starts the first network, and that network's no-ad callback starts the second. A success from
 * either goes through onPresent to a countdown. Every ending funnels into noAd() or close(), which
 * share the closed flag, so the caller gets at most one of skip() or noAd(). Once destroyed is
 * set, later SDK callbacks return early and close() reports nothing.
 */
package com.elmelix.mp3jianji.ad;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elmelix.mp3jianji.util.ADUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

/**
 * 开屏广告
 * 1.请求广告位配置，允许时先请求广点通开屏，无广告再请求穿山甲开屏，广告放进 container
 * 2.广告显示后 skipView 倒计时，点击或倒计时结束回调{@link OnClose#skip()}
 * 3.没有广告显示（配置不允许、请求失败、无广告）回调{@link OnClose#noAd()}
 * 配置请求是异步的，回调总在构造之后，调用方构造后再 setOnClose 即可
 */
public class LauncherAD {

    /**
     * Countdown length in milliseconds, so the skip label starts at AD_TIME / 1000 = 5.
     */
    private static final long AD_TIME = 5000;    // 广告显示时长

    private final Activity activity;
    private final String position;
    private final FrameLayout container;
    private final TextView skipView;
    private OnClose onClose;

    private CountDownTimer countDownTimer;
    // 广告在页面不在前台时结束（如点击广告离开），回到页面再跳转
    private boolean paused = false;
    /**
     * Set when next() runs while paused; resume() turns it into close().
     */
    private boolean needJump = false;
    /**
     * Set once by noAd() or close(), so the page is told at most once.
     */
    private boolean closed = false;
    private boolean destroyed = false;

    public LauncherAD(Activity activity, String position, FrameLayout container, TextView skipView) {
        this.activity = activity;
        this.position = position;
        this.container = container;
        this.skipView = skipView;
        // The skip view stays hidden until an ad is present, so it can't be tapped before then.
        skipView.setVisibility(View.GONE);
        // A tap calls close() directly rather than next(), so it ends the ad even while paused.
        skipView.setOnClickListener(v -> close());
        ADLoader.getConfig(activity, position, true, (entity, isShow) -> {
            // The config answer arrives asynchronously and may come after destroy().
            if (destroyed) return;
            if (isShow) {
                loadGDT();
            } else {
                noAd();
            }
        });
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    private void loadGDT() {
        new SplashAD(activity, position, new SplashAD.SplashADListener() {
            @Override
            public void onNoAD(AdError error) {
                LogUtil.e("广告位：" + position + "，广点通开屏无广告：" + error.getErrorCode() + " " + error.getErrorMsg());
                if (destroyed) return;
                // The second network is tried only when the first reports no ad.
                loadCSJ();
            }

            @Override
            public void onADPresent() {
                if (destroyed) return;
                onPresent(ADUtil.GDT);
            }

            @Override
            public void onADDismissed() {
                next();
            }
        }).fetchAndShowIn(container);
    }

    private void loadCSJ() {
        TTAdSdk.createAdNative(activity).loadSplashAd(position, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e("广告位：" + position + "，穿山甲开屏无广告：" + code + " " + message);
                if (destroyed) return;
                noAd();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (destroyed) return;
                if (ad == null || ad.getSplashView() == null) {
                    noAd();
                    return;
                }
                // The container is cleared first, so the second network's splash view is its only
                // child.
                container.removeAllViews();
                container.addView(ad.getSplashView());
                onPresent(ADUtil.CSJ);
            }
        });
    }

    /**
     * 广告已显示：记录并上报，开始倒计时
     */
    private void onPresent(int type) {
        ADLoader.onShow(position, type);
        skipView.setVisibility(View.VISIBLE);
        skipView.setText("跳过 " + AD_TIME / 1000);
        countDownTimer = new CountDownTimer(AD_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded rather than truncated: 3980 ms left shows 4, not 3.
                skipView.setText("跳过 " + Math.round(millisUntilFinished / 1000f));
            }

            @Override
            public void onFinish() {
                // The timer ends the ad even if the network never dismisses it.
                next();
            }
        };
        countDownTimer.start();
    }

    private void noAd() {
        // noAd() itself does not check destroyed, so each caller checks it before calling.
        if (closed) return;
        closed = true;
        onClose.noAd();
    }

    /**
     * 广告结束：页面在前台时跳过，否则等回到页面
     */
    private void next() {
        if (paused) {
            needJump = true;
        } else {
            close();
        }
    }

    private void close() {
        // After destroy() no skip() is reported, and a repeated close is ignored.
        if (closed || destroyed) return;
        closed = true;
        if (countDownTimer != null) {
            // Stops further ticks and a later onFinish once the ad is closed.
            countDownTimer.cancel();
        }
        onClose.skip();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // needJump is never cleared, but any repeat is ignored by close() through the closed flag.
        if (needJump) {
            close();
        }
    }

    public void destroy() {
        destroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Takes any splash view off the page; onClose is not called.
        container.removeAllViews();
    }

    public interface OnClose {
        /**
         * 广告被跳过或结束
         */
        void skip();

        /**
         * 没有广告显示
         */
        void noAd();
    }
}
