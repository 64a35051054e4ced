/*
 * A rename popup for converted files, centered on its anchor over a background image. It stays
 * open when the user taps outside it, and it exposes its views through the public binding.
 */
package com.elmelix.mp3jianji.format;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.databinding.FormatPopBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * 格式转换
 */
public class FormatPop extends BasePopupWindow {

    public FormatPopBinding binding;

    public FormatPop(Context context) {
        super(context);
        setContentView(R.layout.format_pop);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.mipmap.ic_sort_bj2);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }


    @Override
    public void onViewCreated(View contentView) {
        // Callers read binding right after construction, so they rely on this having run by then.
        binding = FormatPopBinding.bind(contentView);
    }
}
