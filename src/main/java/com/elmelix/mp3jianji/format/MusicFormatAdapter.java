/*
 * Binds each MyMusicCropEntity to a row showing its name, formatted date, duration and size. Every
 * bind also creates a DBManager and a FormatPop whose return button dismisses it. The popup is
 * never shown from here, because renaming is driven by the activity's own popup.
 */
package com.elmelix.mp3jianji.format;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.mp3jianji.DBManager;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.my.MyMusicCropEntity;
import com.elmelix.mp3jianji.selmusic.LocMusicUtils;

import java.io.File;
import java.util.List;

/**
 * 音乐转换内容
 */
public class MusicFormatAdapter extends BaseQuickAdapter<MyMusicCropEntity, BaseViewHolder> {
    private Context mContext;
    private DBManager dbManager;//数据库操作类对象
    private String pendingName;

    public MusicFormatAdapter(Context context, int layoutResId, List<MyMusicCropEntity> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyMusicCropEntity item) {
        // A new manager replaces the field on every bind.
        dbManager = new DBManager(mContext);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_date, LocMusicUtils.formatDate(item.getDate()));
        holder.setText(R.id.tv_duration, LocMusicUtils.formatTime(item.getDuration()));
        // Turns the byte count into a readable size with units.
        holder.setText(R.id.tv_size, Formatter.formatFileSize(mContext, item.getSize()));
        // A popup is built for each bound row and released along with it.
        FormatPop formatPop = new FormatPop(mContext);
        formatPop.binding.ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formatPop.dismiss();
            }
        });

    }

    /**
     * Builds the target path the same way as the activity's version. It ignores renameTo's result
     * and does not check for an existing file.
     */
    private void chageFileName(String oldPathName, String newFileName) {
        File f = new File(oldPathName);
        //新文件名
        String newPathName = oldPathName.substring(0, oldPathName.lastIndexOf("/") + 1) + newFileName;
        File newFile = new File(newPathName);
        f.renameTo(newFile);
    }
}
