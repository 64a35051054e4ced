/*
 * Binds MyMusicCropEntity rows into the layout given by the caller, showing name, formatted date,
 * formatted duration and a readable file size for each row.
 */
package com.elmelix.mp3jianji.my;

import android.content.Context;
import android.text.format.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.selmusic.LocMusicUtils;

import java.util.List;

/**
 * 我的音频列表
 */
public class MyMusicCropAdapter extends BaseQuickAdapter<MyMusicCropEntity, BaseViewHolder> {
    /**
     * Kept only so Formatter.formatFileSize can pick units for the device locale.
     */
    private Context mContext;

    public MyMusicCropAdapter(Context context, int layoutResId, List<MyMusicCropEntity> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMusicCropEntity item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_date, LocMusicUtils.formatDate(item.getDate()));
        holder.setText(R.id.tv_duration, LocMusicUtils.formatTime(item.getDuration()));
        // formatFileSize turns the raw byte count into short text with a unit such as kB or MB.
        holder.setText(R.id.tv_size, Formatter.formatFileSize(mContext, item.getSize()));
    }
}
