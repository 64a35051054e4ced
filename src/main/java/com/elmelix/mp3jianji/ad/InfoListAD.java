/*
 * Spreads express ads through a list that is shared with the adapter. The count of list items sets
 * how many ads to request. Once ADLoader.getConfig allows the position, ADLoader.loadExpressAD is
 * asked for them, and each returned ad is inserted into data at a fixed spacing and rendered. Only
 * the adapter captured at construction is refreshed. Ads that get no slot are destroyed, and a
 * show is reported only when at least one was inserted.
 */
package com.elmelix.mp3jianji.ad;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表信息流广告：广告位配置允许时，按列表条数请求模板广告，插入 data（与列表适配器是同一个 List），
 * 再刷新 recyclerView 的适配器。插入的是 NativeExpressADView 或 TTNativeExpressAd，由 {@link ListAdapter} 显示，
 * 页面销毁时由页面调用其 destroy()
 */
public class InfoListAD {

    private static final int FIRST_AD_POSITION = 1;   // 第一条广告的位置
    private static final int ITEMS_PER_AD = 10;       // 每隔多少条数据一条广告
    private static final int MAX_AD_COUNT = 3;        // 最多请求的广告条数

    public InfoListAD(Activity activity, String position, int count, List<Object> data, RecyclerView recyclerView) {
        // An empty or negative count returns before any config request is made.
        if (count <= 0) return;
        // One ad for each started block of ten items, capped at three: count 10 gives 1, count 11
        // gives 2, and count 25 gives min(3, 3) = 3.
        int adCount = Math.min((count - 1) / ITEMS_PER_AD + 1, MAX_AD_COUNT);
        // 页面重建列表时会换新的适配器，旧请求的广告不再插入
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        ADLoader.getConfig(activity, position, true, (entity, isShow) -> {
            if (!isShow) return;
            ADLoader.loadExpressAD(activity, position, adCount, new ADLoader.OnExpressAD() {
                @Override
                public void onLoad(List<Object> ads, int type) {
                    int inserted = 0;
                    // The loop also stops as soon as the RecyclerView holds a different adapter
                    // from the one captured above.
                    for (int i = 0; i < ads.size() && recyclerView.getAdapter() == adapter; i++) {
                        // Each step adds 11 because every ad already inserted shifts later items
                        // by one. This gives positions 1, 12 and 23, with ten data items between
                        // ads.
                        int index = FIRST_AD_POSITION + i * (ITEMS_PER_AD + 1);
                        // An index equal to the list size is still accepted, so an ad may be
                        // appended at the end.
                        if (index > data.size()) break;
                        Object ad = ads.get(i);
                        data.add(index, ad);
                        ADLoader.render(ad);
                        inserted++;
                    }
                    // 放不下的广告直接销毁
                    for (int i = inserted; i < ads.size(); i++) {
                        ADLoader.destroy(ads.get(i));
                    }
                    if (inserted == 0) return;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    ADLoader.onShow(position, type);
                }

                @Override
                public void onNoAD() {
                }
            });
        });
    }
}
