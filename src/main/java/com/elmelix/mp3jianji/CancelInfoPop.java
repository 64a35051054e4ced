/*
 * Centered popup that shows the account-cancellation notice loaded from the cancel_info.txt asset
 * and waits for one of two buttons. Agree swaps the check icon, calls the OnClose listener if one
 * is set, then dismisses; disagree only dismisses.
 */
package com.elmelix.mp3jianji;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.elmelix.mp3jianji.databinding.CancelInfoPopBinding;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.util.StringUtil;

public class CancelInfoPop extends BasePop {
    private CancelInfoPopBinding binding;

    public CancelInfoPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.8));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);
        setContentView(R.layout.cancel_info_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = CancelInfoPopBinding.bind(getContentView());
        binding.tvContent.setText(StringUtil.initAssets(context, "cancel_info.txt"));
        binding.tvDisagree.setOnClickListener(view -> dismiss());
        binding.llAgree.setOnClickListener(view -> {
            binding.imgChose.setImageResource(R.mipmap.ic_circle_white_s);
            if (onClose != null) {
                onClose.cancel();
            }
            dismiss();
        });
    }

    /**
     * Both overrides return false, and in this class only the two buttons call dismiss.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean over, boolean inside) {
        return false;
    }

    /**
     * Optional; when it is null, agreeing just closes the popup.
     */
    public OnClose onClose;

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose {
        void cancel();
    }
}
