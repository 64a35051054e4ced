/*
 * Gives a multi-type list two kinds of row. getItemType marks an item as an ad row when it is a
 * NativeExpressADView or TTNativeExpressAd instance, and as a data row otherwise.
 * BaseProviderMultiAdapter then picks the provider whose getItemViewType matches. The caller's
 * provider must therefore report TYPE_DATA. The data list is the one InfoListAD inserts ad objects
 * into.
 */
package com.elmelix.mp3jianji.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/**
 * 带信息流广告的列表适配器：数据行由传入的 provider 显示（类型 {@link #TYPE_DATA}），
 * {@link InfoListAD} 插入的广告（NativeExpressADView / TTNativeExpressAd）显示为广告行（类型 {@link #TYPE_AD}）
 */
public class ListAdapter extends BaseProviderMultiAdapter<Object> {

    public static final int TYPE_DATA = 0;
    public static final int TYPE_AD = 1;

    public ListAdapter(List<Object> data, BaseItemProvider<Object> provider) {
        super(data);
        // Providers are matched by view type, so registration order does not decide which row uses
        // which provider.
        addItemProvider(provider);
        addItemProvider(new ADItemProvider());
    }

    @Override
    protected int getItemType(@NonNull List<?> data, int position) {
        Object item = data.get(position);
        if (item instanceof NativeExpressADView || item instanceof TTNativeExpressAd) {
            return TYPE_AD;
        }
        return TYPE_DATA;
    }

    /**
     * 广告行：一个 FrameLayout，放入该条广告的 View
     */
    private static class ADItemProvider extends BaseItemProvider<Object> {

        @Override
        public int getItemViewType() {
            return TYPE_AD;
        }

        /**
         * 不使用布局文件，行视图在 {@link #onCreateViewHolder} 中创建
         */
        @Override
        public int getLayoutId() {
            return 0;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout container = new FrameLayout(parent.getContext());
            // RecyclerView.LayoutParams with full width and wrapped height, so the row takes the
            // ad's own height.
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(container);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, Object item) {
            // holder.itemView is the FrameLayout built in onCreateViewHolder, and ADLoader.addTo
            // puts this item's ad view into it.
            ADLoader.addTo((FrameLayout) holder.itemView, item);
        }
    }
}
