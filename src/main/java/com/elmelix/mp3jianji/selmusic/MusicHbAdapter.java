/*
 * Lets the user pick Song2 items in order: ticking a song appends it to sel, and each selected row
 * shows its 1-based place in sel. bc collects ticked items in the order they were ticked and is
 * what returnList hands out. Every tick or untick updates sel, bc and the song's check flag, then
 * redraws all rows so the numbers stay in step.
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

import java.util.ArrayList;
import java.util.List;

public class MusicHbAdapter extends BaseQuickAdapter<Song2, BaseViewHolder> {

    private Context mContext;
    /**
     * Created by selectPlan on the first tick; until then it is null and every row shows no
     * number.
     */
    private List<Song2> sel;
    /**
     * returnList returns this same list object, so callers see later ticks and unticks.
     */
    private List<Song2> bc;


    public MusicHbAdapter(Context context, int layoutId, List<Song2> data) {
        super(layoutId, data);
        this.mContext = context;
        bc = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, Song2 item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_date, LocMusicUtils.formatDate(item.getDate()));
        helper.setText(R.id.tv_duration, LocMusicUtils.formatTime(item.getDuration()));
        helper.setText(R.id.tv_size, Formatter.formatFileSize(mContext, item.getSize()));
        // item2 is what getItem returns at item's position; it is used for the number lookup and
        // as the checkbox tag.
        Song2 item2 = getItem(getItemPosition(item));
        LogUtil.e(getItem(getItemPosition(item)).toString());
        // E.g. after ticking X then Y, X shows 1 and Y shows 2; unticking X removes it from sel,
        // so Y then shows 1.
        int sel = getSel(item2);
        if (sel != 0) {
            helper.setText(R.id.tv_number, String.valueOf(sel));
        } else {
            helper.setText(R.id.tv_number, "");
        }
        CheckBox checkBox = helper.getView(R.id.check);
        // The listener left by the view's earlier item is dropped before the tick is set from this
        // item, so a recycled view neither shows nor changes another song's tick.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        // The tag lets the listener read back the song bound to this view when the tap happens.
        checkBox.setTag (item2);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Song2 song2 = (Song2) buttonView.getTag();
                if (checkBox.isChecked()) {
                    item.setCheck(true);
                    selectPlan(song2);
                    bc.add(item);
                    // Every row is redrawn, not just this one, because one change can shift other
                    // rows' numbers.
                    notifyDataSetChanged();

                } else {
                    item.setCheck(false);
                    unSelectPlan(song2);
                    bc.remove(item);
                    notifyDataSetChanged();
                }
                LogUtil.e(item.toString());

            }
        });
    }

    // 点击计划的方法
    private void selectPlan(Song2 song2) {
        if (sel == null) {
            sel = new ArrayList<Song2>();
        }
        // contains uses equals, so a song already in sel is not appended again and keeps its
        // number.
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
        // Returns 0 for an unselected song or before any tick; convert treats 0 as "show no
        // number".
        if (sel != null && sel.contains(song2)) {
            return sel.indexOf(song2) + 1;
        }
        return 0;
    }

    public List<Song2> returnList() {
        LogUtil.e(bc.toString());
        return bc;
    }

}
