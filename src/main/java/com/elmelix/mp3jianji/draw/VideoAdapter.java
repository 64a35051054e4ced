/*
 * Binds VideoEntity rows for a BaseQuickAdapter list, filling the name, date, duration and size
 * text views from each item, with date and duration formatted through LocMusicUtils.
 */
package com.elmelix.mp3jianji.draw;

import android.content.Context;
import android.text.format.Formatter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.selmusic.LocMusicUtils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {

    private Context mContext;

    public VideoAdapter(Context context, int layoutResId, @Nullable List<VideoEntity> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoEntity item) {
        // Drops the last four characters, so clip.mp4 shows as clip. A name shorter than four
        // characters throws StringIndexOutOfBoundsException.
        holder.setText(R.id.tv_name, item.getName().substring(0, item.getName().length() - 4));
        holder.setText(R.id.tv_date, LocMusicUtils.formatDate(item.getDate()));
        holder.setText(R.id.tv_duration, LocMusicUtils.formatTime(item.getDuration()));
        holder.setText(R.id.tv_size, Formatter.formatFileSize(mContext, item.getSize()));
    }
}
