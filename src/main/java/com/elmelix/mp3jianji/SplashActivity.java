/*
 * Startup screen that gates on privacy consent, then shows a launcher ad before moving on to
 * MainActivity. When "show_private" is true (the default), PrivatePop decides: agreeing runs
 * initView and refusing closes the app screen. initView starts analytics and LauncherAD. The ad's
 * skip callback redirects at once, while noAd schedules the redirect after a delay. The lifecycle
 * overrides forward pause, resume and destroy to the ad and cancel any pending redirect.
 */
package com.elmelix.mp3jianji;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.elmelix.mp3jianji.ad.LauncherAD;
import com.elmelix.mp3jianji.databinding.SplashActivityBinding;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;

public class SplashActivity extends BaseActivity {
    LauncherAD ad;

    SplashActivityBinding binding;

    Handler mHandler;

    Runnable redirectRunnable;
    /**
     * Delay in milliseconds before redirecting when no ad is shown: 2000 ms is two seconds.
     */
    private static final int AD_TIME_OUT_NO = 2000;

    @Override
    protected View getLayoutRes() {
        binding = SplashActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // Defaults to true, so the prompt shows unless the flag was stored as false; nothing in
        // this class writes it.
        if (MainUtil.getInstance().getBoolean("show_private", true)) {
            PrivatePop pop = new PrivatePop(SplashActivity.this);
            pop.setOnClose(new PrivatePop.OnClose() {
                @Override
                public void agree() { //同意协议
                    // initView is reached only from here or the else branch, so analytics start
                    // only after consent or when the prompt is off.
                    initView();
                }

                @Override
                public void disagree() { //不同意隐私权政策
                    finish();
                }
            });
            pop.showPopupWindow();
        } else {
            initView();
        }

    }

    @Override
    protected void initView() {

        //这里初始化友盟，如果用户同意则初始化
        MyApp.getInstances().initUmeng();

        setTransparentStatusBar();
        ad = new LauncherAD(this, "50989", binding.flAdContent, binding.skipView);
        ad.setOnClose(new LauncherAD.OnClose() {

            @Override
            public void skip() {
                redirectTo();
                LogUtil.e("1111");
            }

            @Override
            public void noAd() {
                initSplash();
                LogUtil.e("2222");
            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad is created only in initView, so it stays null while the consent prompt is open.
        if (ad != null) {
            ad.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ad != null) {
            ad.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.destroy();
        }
        // Cancels a queued redirect so it cannot start MainActivity after this screen is
        // destroyed.
        if (mHandler != null && redirectRunnable != null) {
            mHandler.removeCallbacks(redirectRunnable);
        }
    }

    private void initSplash() {


        mHandler = new Handler();
        redirectRunnable = () -> redirectTo();
        mHandler.postDelayed(redirectRunnable, AD_TIME_OUT_NO);

    }

    private void redirectTo() {

        // An Intent extra "data" of 1 only closes the splash; an absent extra (default 0) or any
        // other value opens MainActivity first.
        if (getIntent().getIntExtra("data", 0) != 1) {
            startActivity(MainActivity.class);
        }

        finish();
    }


}
