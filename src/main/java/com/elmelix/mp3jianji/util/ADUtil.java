/*
 * Decides whether an ad slot may show an ad, and reports ad updates to the ad server. The caller
 * first stores the app's identifiers with init. isShowAD then runs its checks in a fixed order:
 * membership, interval since the slot's stored time, a per-slot call counter, a random draw, and
 * finally the channel. Any failing check returns false before the later checks run. The interval
 * and counter state is read from MainUtil storage under keys suffixed with the slot name.
 */
package com.elmelix.mp3jianji.util;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.elmelix.mp3jianji.ADEntity;
import com.elmelix.mp3jianji.request.RetrofitUtil;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 广告工具
 * 1.调用{@link ADUtil#init}设置标识信息
 * 2.判断是否显示广告
 */

public class ADUtil {

    /**
     * Read by isShowAD with its underscores stripped, so init must run before any slot with a
     * channel list is checked, or the replace call fails on a null field.
     */
    public static String appChannel;
    public static int appVersion;
    public static String appBao;
    public static String appName;

    /**
     * Overwrites all four static identifiers on every call; the context argument is not stored.
     */
    public static void init(Context context, String channel, int version, String bao, String name) {
        appChannel = channel;
        appVersion = version;
        appBao = bao;
        appName = name;
    }

    /**
     * 是否显示广告，默认会员关闭广告
     *
     * @param position 广告位
     * @param ad       广告实体
     */
    public static boolean isShowAD(String position, ADEntity ad) {
        // Defaults follow_vip to true, so a member never sees this slot.
        return isShowAD(true, position, ad);
    }

    /**
     * 是否显示广告
     *
     * @param follow_vip 是否跟随会员显示，false为独立广告
     * @param position   广告位
     * @param ad         广告实体
     */
    public static boolean isShowAD(boolean follow_vip, String position, ADEntity ad) {
        String channel = appChannel;
        // The channel list is read before any check, so ad must be non-null even for members.
        List<ADEntity.QudaoBean> list = ad.getQudao();
        //检验会员
        if (follow_vip) {
            // Members are decided solely by the boolean stored under "is_vip".
            if (MainUtil.getInstance().getBoolean("is_vip")) {
                LogUtil.e("广告位：" + position + "，会员关闭");
                return false;
            }
        }
        //检验时间间隔
        int shijian = 0;
        // A value that parseInt rejects, null included, leaves shijian at 0, which turns the
        // interval check off.
        try {
            shijian = Integer.parseInt(ad.getOther().getShijian());
            LogUtil.e(shijian + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (shijian > 0) {
            // Gets the minutes since the time stored under "ad_time_"+position. If that time is
            // empty, getGapCountMin returns 2000, so a first show passes any interval below 2000.
            // If it fails to parse, the gap is 60. Example: shijian 30 and a time stored 10
            // minutes ago gives 10 < 30, so false.
            int diff = DateTimeUtil.getGapCountMin(
                    MainUtil.getInstance().getString("ad_time_" + position),
                    DateTimeUtil.getCurrentTime()
            );
            LogUtil.e("广告位：" + position + "，间隔时间：" + diff + "/" + shijian);
            if (diff < shijian) return false;
        }
        //检验点击次数
        int tiaojian = 0;
        try {
            tiaojian = Integer.parseInt(ad.getOther().getTiaojian());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (tiaojian > 0) {
            // The stored counter plus one is written back only while below tiaojian. Example with
            // tiaojian 3: calls 1 and 2 store 1 and 2 and return false. Call 3 computes 3 and goes
            // on. Nothing here resets the counter, so while it stays at 2, every later call also
            // passes.
            int times = MainUtil.getInstance().getInt("ad_num_" + position, 0) + 1;
            if (times < tiaojian) {
                //小于次数，增加纪录，关闭广告
                MainUtil.getInstance().putInt("ad_num_" + position, times);
                LogUtil.e("广告位：" + position + "，点击次数：" + times + "/" + tiaojian);
                return false;
            }
        }
        //检验概率
        int gailv = 0;
        try {
            gailv = Integer.parseInt(ad.getOther().getGailv());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (gailv > 0) {
            // nextInt(100) yields 0 to 99 and the ad survives only when rand < gailv. So gailv 30
            // passes 30 of the 100 values, and gailv of 100 or more always passes.
            int rand = new Random().nextInt(100);
            if (rand >= gailv) {
                LogUtil.e("广告位：" + position + "，展示概率：" + rand + "/" + gailv);
                return false;
            }
        }
        //检验渠道
        // Without a channel list no channel is switched off: the ad shows, after the member,
        // interval, count and probability checks above.
        if (list == null) return true;
        // Underscores are removed before matching, so "hua_wei" compares as "huawei".
        channel = channel.replace("_", "");
        // Each known channel maps to one classid. The ad shows only if the list holds an entry
        // with that classid and checked equal to 0. A missing entry or any other checked value
        // hides it.
        if (channel.equals("huawei")) {
            for (ADEntity.QudaoBean bean : list) {
                if (bean.getClassid().equals("5002") && bean.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }
        if (channel.equals("oppo")) {
            for (ADEntity.QudaoBean bean : list) {
                if (bean.getClassid().equals("5003") && bean.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }
        if (channel.equals("vivo")) {
            for (ADEntity.QudaoBean bean : list) {
                if (bean.getClassid().equals("5004") && bean.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }
        if (channel.equals("xiaomi")) {
            for (ADEntity.QudaoBean bean : list) {
                if (bean.getClassid().equals("5005") && bean.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }
        if (channel.equals("qq")) {
            for (ADEntity.QudaoBean bean : list) {
                if (bean.getClassid().equals("5006") && bean.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }
        if (channel.equals("meizu")) {
            for (ADEntity.QudaoBean bean : list) {
                if (bean.getClassid().equals("5007") && bean.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }
        if (channel.equals("ali")) {
            for (ADEntity.QudaoBean bean : list) {
                if (bean.getClassid().equals("5008") && bean.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }
        if (channel.equals("three")) {
            for (ADEntity.QudaoBean bean : list) {
                if (bean.getClassid().equals("5009") && bean.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }
        if (channel.equals("baidu")) {
            for (ADEntity.QudaoBean bean : list) {
                if (bean.getClassid().equals("5010") && bean.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }
        // Channels not named above are never filtered by the list.
        return true;
    }

    /**
     * 更新广告
     */
    public static void update(int adid, int adLoc) {
        // Fire-and-forget asynchronous call: the response body is only logged, and failures are
        // dropped silently.
        RetrofitUtil.getADRequest(
                RetrofitUtil.adUrl()
        ).update(adid, adLoc).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for unsuccessful responses; the resulting
                    // NullPointerException is caught here along with read errors.
                    LogUtil.e(response.body().string());
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    // ad type
    public static final int GDT = 1;                               // 广点通
    public static final int CSJ = 2;                               // 穿山甲

    // splash button type
    public static final int SPLASH_BUTTON_TYPE_FULL_SCREEN = 1;    // 全屏
    public static final int SPLASH_BUTTON_TYPE_DOWNLOAD_BAR = 2;   // 带下载条

    // download type
    public static final int DOWNLOAD_TYPE_NO_POPUP = 0;            // 不弹框
    public static final int DOWNLOAD_TYPE_POPUP = 1;               // 弹出二次确认框

}
