/*
 * Shows a transparent popup below its anchor view, built from the musiccrop_keep_pop layout, and
 * binds that layout once the library has created the view.
 */
package com.elmelix.mp3jianji.keep;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.databinding.MusiccropKeepPopBinding;

import razerdp.basepopup.BasePopupWindow;

public class MusicCropKeepPop extends BasePopupWindow {


    MusiccropKeepPopBinding binding;

    public MusicCropKeepPop(Context context) {
        super(context);
        setContentView(R.layout.musiccrop_keep_pop);

        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.BOTTOM);
        setBackgroundColor(Color.TRANSPARENT);

        // Outside taps leave the popup open, while outside touch stays enabled so touches can
        // still reach the views beneath.
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }

    @Override
    public void onViewCreated(View contentView) {
        // binding stays null until the library calls this with the inflated content view.
        binding = MusiccropKeepPopBinding.bind(contentView);

    }


}
