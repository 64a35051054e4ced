/*
 * Shows Song2 rows with the same fields as MusicAdapter plus a checkbox tied to each song's check
 * flag. Because the tick lives in the data item, it survives scrolling and view recycling.
 */
package com.elmelix.mp3jianji.selmusic;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.util.LogUtil;

import java.util.List;

public class MusicGsAdapter extends BaseQuickAdapter<Song2, BaseViewHolder> {

    private Context mContext;

    public MusicGsAdapter(Context context, int layoutId, List<Song2> data) {
        super(layoutId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Song2 item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_date, LocMusicUtils.formatDate(item.getDate()));
        helper.setText(R.id.tv_duration, LocMusicUtils.formatTime(item.getDuration()));
        helper.setText(R.id.tv_size, Formatter.formatFileSize(mContext, item.getSize()));
        CheckBox checkBox = helper.getView(R.id.check);
        // Clearing the listener first stops setChecked below from firing the listener bound to the
        // song this recycled view showed before.
        checkBox.setOnCheckedChangeListener(null);
        // A recycled view shows this item's tick, not the one it showed before.
        checkBox.setChecked(item.isCheck());
        // Each bind installs a fresh listener that captures this item and this CheckBox, so a tap
        // writes the new state straight into the bound Song2.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Inside the callback checkBox.isChecked() equals isChecked, so the flag simply
                // mirrors the box.
                if (checkBox.isChecked()) {
                    item.setCheck(true);
                } else {
                    item.setCheck(false);
                }
                LogUtil.e(item.toString());

            }
        });
    }
}
