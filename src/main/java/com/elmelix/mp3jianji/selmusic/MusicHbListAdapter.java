/*
 * Renders Song2 rows with the music_gs2_item layout inside a multi-type BaseQuickAdapter, and lets
 * a tap on the whole row toggle a song's selection. As in MusicHbAdapter, sel keeps the tick order
 * shown as 1-based numbers, and bc collects ticked items for returnList. Here the checkbox is set
 * on every bind from membership in sel, while taps decide by the song's check flag.
 */
package com.elmelix.mp3jianji.selmusic;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicHbListAdapter extends BaseItemProvider<Object> {

    private Context mContext;
    private List<Song2> sel;
    private List<Song2> bc;


    public MusicHbListAdapter(Context context) {
        super();
        this.mContext = context;
        bc = new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, Object data) {
        // Every item routed to this provider must be a Song2, or this cast throws
        // ClassCastException.
        Song2 item = (Song2) data;
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_date, LocMusicUtils.formatDate(item.getDate()));
        helper.setText(R.id.tv_duration, LocMusicUtils.formatTime(item.getDuration()));
        helper.setText(R.id.tv_size, Formatter.formatFileSize(mContext, item.getSize()));
        CheckBox checkBox = helper.getView(R.id.check);
        Song2 item2 = (Song2) getAdapter().getItem(getAdapter().getItemPosition(data));
        LogUtil.e(getAdapter().getItem(getAdapter().getItemPosition(data))+""+item);
        // The number and the box both come from the same sel lookup, so on each bind a shown
        // number always comes with a ticked box.
        int sel = getSel(item2);
        if (sel != 0) {
            helper.setText(R.id.tv_number, String.valueOf(sel));
            checkBox.setChecked(true);
        } else {
            helper.setText(R.id.tv_number, "");
            checkBox.setChecked(false);
        }
        LogUtil.e(""+sel);
        // A new click listener replaces the previous one on each bind, so a recycled row toggles
        // its current song.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (!item.isCheck()) {
                        item.setCheck(true);
                        selectPlan(item);
                        bc.add(item);
                        // The owning adapter redraws every row so that numbers after a removed
                        // song shift down, e.g. unticking the first of three picks turns 2 and 3
                        // into 1 and 2.
                        getAdapter().notifyDataSetChanged();

                    } else {
                        item.setCheck(false);
                        unSelectPlan(item);
                        bc.remove(item);
                        getAdapter().notifyDataSetChanged();
                    }
            }
        });
    }

    // 点击计划的方法
    private void selectPlan(Song2 song2) {
        if (sel == null) {
            sel = new ArrayList<Song2>();
        }
        if (!sel.contains(song2)) {
            sel.add(song2);
        }
    }

    // 取消选择计划
    private void unSelectPlan(Song2 song2) {
        if (sel == null) {
            return;
        }
        if (sel.contains(song2)) {
            sel.remove(song2);
        }
    }

    // 得到选中的序号
    private int getSel(Song2 song2) {
        if (sel != null && sel.contains(song2)) {
            return sel.indexOf(song2) + 1;
        }
        return 0;
    }

    public List<Song2> returnList() {
        LogUtil.e(bc.toString());
        return bc;
    }

    /**
     * View type 0 is the key under which the owning adapter routes items to this provider.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.music_gs2_item;
    }
}
