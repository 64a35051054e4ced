/*
 * Base activity that builds each screen through fixed subclass hooks, sets a white status bar,
 * hides the soft keyboard when a tap lands outside the focused EditText, and sends the user back
 * to SplashActivity after the app returns from the background. onStop and onResume share the
 * isActive flag and the stored "last_run_time" value. onStop records when the app left the
 * foreground, and the next onResume reads that time to choose between a full restart and a splash
 * launch with "data" set to 1.
 */
package com.elmelix.mp3jianji;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.graphics.ColorUtils;

import com.elmelix.mp3jianji.util.MainUtil;

import java.util.List;

public abstract class BaseActivity extends SuperActivity {

    protected Bundle savedInstanceState;
    /**
     * Starts true, so the first onResume after onCreate skips the return-from-background branch.
     * It is cleared in onStop only when the whole app has left the foreground.
     */
    private boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Runs before the three hooks below, so initHeaderView, onViewClicked and loadData can
        // find views in the content view that getLayoutRes returns.
        setContentView(getLayoutRes());
        setStatusBar(getResources().getColor(R.color.white));
        initHeaderView(savedInstanceState);
        onViewClicked();
        loadData();
    }

    protected void setBackgroundStatusBar() {
        setStatusBar(getResources().getColor(R.color.white));
    }

    protected void setTransparentStatusBar() {
        setStatusBar(Color.TRANSPARENT);
    }

    /**
     * Acts only on API 23 and above. The flags are replaced rather than merged: white (luminance
     * 1.0) gets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and dark icons, while transparent or any color
     * under 0.5 resets the flags to SYSTEM_UI_FLAG_VISIBLE.
     */
    protected void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    private boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    protected int getStatusBarColor() {
        return -1;
    }

    protected abstract View getLayoutRes();

    protected abstract void initHeaderView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void onViewClicked();

    protected abstract void loadData();


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per tap, before super passes
        // the touch on to the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则页面上控件均无法响应
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * rectangle. For an EditText at (100, 200) sized 300 by 80, a touch at (150, 250) is inside
     * and keeps the keyboard, while (50, 250) hides it. The comparisons are strict, so a touch
     * exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void startActivity(Class<?> cls, String name, int value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    protected void startActivity(Class<?> cls, String name, String value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(name, value);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //从后台返回
        if (!isActive) {
            isActive = true;
            // Zero means no leave time was ever stored, so there is nothing to measure.
            if (MainUtil.getInstance().getLong("last_run_time") == 0) {
                return;
            }
            // Counts whole minutes away, truncated. 690,000 ms gives 11, which is over 10 and
            // restarts the app. 1 minute 59 seconds gives 1.
            int havetime = (int) ((System.currentTimeMillis() - MainUtil.getInstance().getLong("last_run_time")) / 1000 / 60);
            if (havetime > 10) {//离开时间超过10分钟就启动启动页
                MyApp.finishAllActivity();
                startActivity(SplashActivity.class);
            } else {//离开不超过10分钟
                Activity activity = MyApp.currentActivity();
                // On these two screens an absence that truncates to 0 or 1 minute leaves the user
                // where they were. Every other screen gets SplashActivity with "data" = 1 on any
                // return within the 10-minute limit.
                if (activity instanceof CommentUploadActivity || activity instanceof UserInfoActivity) {
                    //这些页面离开超过1分钟才进入启动页
                    if (havetime > 1) {
                        startActivity(SplashActivity.class, "data", 1);
                    }
                } else {
                    startActivity(SplashActivity.class, "data", 1);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //从前台离开
        if (!isAppOnForeground()) {
            isActive = false;
            MainUtil.getInstance().putLong("last_run_time", System.currentTimeMillis());
        }
    }

    /**
     * A null process list counts as background, so onStop still records the leave time.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = this.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
