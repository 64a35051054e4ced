/*
 * Popup placed below its anchor; the activity wires its six sort options, close icon and banner
 * container through binding, which onViewCreated fills.
 */
package com.elmelix.mp3jianji.selmusic;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.databinding.SortPopBinding;

import razerdp.basepopup.BasePopupWindow;

public class SortPop extends BasePopupWindow {
    public SortPop(Context context) {
        super(context);
        setContentView(R.layout.sort_pop);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.mipmap.ic_sort_bj2);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }

    SortPopBinding binding;

    @Override
    public void onViewCreated(View contentView) {
        binding = SortPopBinding.bind(contentView);
    }
}
