/*
 * Popup asking whether a payment finished, shown by PayActivity on each resume after its first. It
 * is centered at 80% of the screen width and at most 90% of its height, over the black_t50
 * background colour. Its two buttons close screens through MyApp.finishActivity: the finished one
 * closes both PayActivity and PayModeActivity, the unfinished one only PayActivity, leaving the
 * method choice open again.
 */
package com.elmelix.mp3jianji.pay;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.mp3jianji.BasePop;
import com.elmelix.mp3jianji.MyApp;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.databinding.PayResultPopBinding;
import com.elmelix.mp3jianji.util.ScreenUtil;

public class PayResultPop extends BasePop {

    PayResultPopBinding binding;

    public PayResultPop(Activity activity) {
        // Only the application context is handed to the base class; the activity is used just for
        // the screen size below.
        super(activity.getApplicationContext());
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On a 2000 by 1080 pixel screen this caps the height at 1800 and sets the width to 864.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(activity) * 0.9));
        setWidth((int) (ScreenUtil.getScreenWidth(activity) * 0.8));
        setBackground(R.color.black_t50);
        setContentView(R.layout.pay_result_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        // Binds to the view set in the constructor; listeners are attached only after this, since
        // onViewClicked reads binding.
        binding = PayResultPopBinding.bind(getContentView());
        onViewClicked();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean isTouchPopContentView, boolean isTouchOutOfMaxHeightRange) {
        return false;
    }

    public void onViewClicked() {
        binding.tvFinish.setOnClickListener(v -> {
            MyApp.finishActivity(PayActivity.class);
            MyApp.finishActivity(PayModeActivity.class);
        });
        binding.tvUnfinish.setOnClickListener(v -> MyApp.finishActivity(PayActivity.class));
    }
}
