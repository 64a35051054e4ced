/*
 * Popup on BasePopupWindow that shows the gszh_pop layout below an anchor view and binds it
 * through view binding once the content view exists.
 */
package com.elmelix.mp3jianji.selmusic;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.databinding.GszhPopBinding;

import razerdp.basepopup.BasePopupWindow;

public class GszhPop extends BasePopupWindow {
    GszhPopBinding binding;

    public GszhPop(Context context) {
        super(context);
        setContentView(R.layout.gszh_pop);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.mipmap.ic_sort_bj2);
        // Touches outside the popup reach the views underneath and do not dismiss it.
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }

    @Override
    public void onViewCreated(View contentView) {
        binding= GszhPopBinding.bind(contentView);

    }
}
