/*
 * Application subclass that sets up app-wide services in two stages. onCreate does the light work:
 * it stores itself as a static singleton, initializes MainUtil, saves the package name,
 * pre-initializes Umeng and turns on FFmpeg debug logging. initUmeng does the WeChat, full Umeng,
 * downloader and ad SDK setup, and other code must call it later. A static initializer registers
 * default SmartRefreshLayout header and footer builders when the class loads. The static getters
 * return null until their setup step has run.
 */
package com.elmelix.mp3jianji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.elmelix.mp3jianji.ad.AdSdk;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class MyApp extends SuperApplication {

    private static MyApp instances;

    public static MyApp getInstances() {
        return instances;
    }

    /**
     * 在程序入口中进行初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned here, so getInstances() returns null before onCreate runs.
        instances = this;
        MultiDex.install(this);
        // MainUtil is initialized first because the next statement stores a value through the same
        // MainUtil instance.
        MainUtil.getInstance().init(this);
        //保存包名
        MainUtil.getInstance().putString("bao", PackageUtil.getPackageName(this));

        // Only a pre-initialization; the full UMConfigure.init happens later in initUmeng with the
        // same channel value.
        UMConfigure.preInit(this, PackageUtil.getUmengKey(this), PackageUtil.getChannel(this));
        RxFFmpegInvoke.getInstance().setDebug(true);
    }

    @Override
    protected void onAppExit() {
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> {
            // These creators are used whenever a SmartRefreshLayout needs a header or footer, so
            // every refresh layout in the app gets these colours, icon and text sizes without
            // per-screen setup.
            layout.setPrimaryColorsId(R.color.background_grey, R.color.grey6);//全局设置主题颜色
            ClassicsHeader header = new ClassicsHeader(context);//指定为经典Header
            header.setProgressResource(R.mipmap.ic_loading);
            header.setDrawableProgressSize(20);
            header.setTextSizeTitle(13);
            header.setTextSizeTime(11);
            return header;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((Context context, RefreshLayout layout) -> {
            ClassicsFooter footer = new ClassicsFooter(context);//指定为经典Footer
            footer.setTextSizeTitle(13);
            return footer;
        });
    }

    /**
     * Stays null until initUmeng runs, so getWXApi callers must not rely on it earlier.
     */
    private static IWXAPI mApi;

    public static IWXAPI getWXApi() {
        return mApi;
    }

    /**
     * 初始化微信、友盟、下载器和广告SDK
     */
    public void initUmeng() {

        mApi = WXAPIFactory.createWXAPI(this, "", true);
        // When WeChat broadcasts a refresh, the app registers with it again; mApi is assigned just
        // above, so it is set before this receiver can fire.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将应用的appId注册到微信
                mApi.registerApp("");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, PackageUtil.getChannel(this));
        // With manual page mode, screens must report their own page start and end events to
        // MobclickAgent.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        FileDownloader.setupOnApplicationOnCreate(this);

        // The ad SDK receives the channel, version code, package name and app name from
        // PackageUtil.
        AdSdk.init(this, PackageUtil.getChannel(this), PackageUtil.getVersionCode(this),
                PackageUtil.getPackageName(this), PackageUtil.getAppName(this));
    }

}
