/*
 * Fills each list row with a Song's name, modified date, duration and size, using the
 * LocMusicUtils formatters.
 */
package com.elmelix.mp3jianji.selmusic;

import android.content.Context;
import android.text.format.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.mp3jianji.R;

import java.util.List;

public class MusicAdapter  extends BaseQuickAdapter<Song, BaseViewHolder> {
    private Context mContext;
    public MusicAdapter(Context context, int layoutId, List<Song> data) {
        super(layoutId, data);
        // The context is kept for Formatter.formatFileSize, which turns the byte count into a
        // readable size.
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Song item) {
        helper.setText(R.id.tv_name,item.getName());
        // getDate must hold epoch milliseconds as a string, as getmusic stores it; otherwise
        // formatDate throws.
        helper.setText(R.id.tv_date,LocMusicUtils.formatDate(item.getDate()));
        helper.setText(R.id.tv_duration,LocMusicUtils.formatTime(item.getDuration()));
        helper.setText(R.id.tv_size, Formatter.formatFileSize(mContext,item.getSize()));
    }
}
