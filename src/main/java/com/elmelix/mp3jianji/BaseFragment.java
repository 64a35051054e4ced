/*
 * Base fragment that inflates its root view once and reuses it when the view is created again. On
 * each visible resume it colors the host activity's status bar and, for ordinary fragments, pushes
 * the content below the bar. Subclasses choose the mode through isFullScreen and isBaseFragment,
 * and initStateBar runs first on every such resume.
 */
package com.elmelix.mp3jianji;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.elmelix.mp3jianji.util.ScreenUtil;

public abstract class BaseFragment extends SuperFragment {

    protected View mRootView;
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that span.
     * setBackgroundStatusBar and the startActivity helpers read it.
     */
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected boolean isFullScreen = false;
    protected boolean isBaseFragment = true;

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root may still be attached to an earlier container, and an Android view can
        // have only one parent, so it is removed before being returned again. The subclass hooks
        // run only when the root is first built.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = getLayoutRes(inflater, container);
            mInflater = inflater;
            onViewClicked();
            initHeaderView();
            loadData(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRootView == null) {
            return;
        }
        // A hidden fragment leaves the status bar alone, so only the fragment on screen applies
        // its colors.
        if (isHidden()) {
            return;
        }
        initStateBar();
        if (isFullScreen) {
            setTransparentStatusBar();
        } else if (isBaseFragment) {
            setBackgroundStatusBar();
            // setStatusBar lays content out under the status bar, so ordinary fragments get a top
            // margin equal to its height. Fullscreen fragments draw beneath it.
            ScreenUtil.setMargins(mRootView, 0, ScreenUtil.getStatusHeight(mContext), 0, 0);
        }
    }

    @Override
    public void onDetach() {
        this.mContext = null;
        super.onDetach();
    }

    protected void setBackgroundStatusBar() {
        setStatusBar(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
    }

    protected void setTransparentStatusBar() {
        setStatusBar(Color.TRANSPARENT);
    }

    /**
     * Does nothing without an activity. On API 21 and 22 the bar color changes but the icon color
     * does not. From API 23 the light-status-bar flag is merged into the current visibility and
     * written back only when it differs, so the layout flags set above survive.
     */
    protected void setStatusBar(int color) {
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取SystemUI状态值（原始状态）
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            //android6.0后可以对状态栏文字颜色和图标进行修改
            //判断当前color是亮色还是暗色 亮色就暗字体,暗色就亮字体
            if (isLightColor(color)) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            //如果更改了，才去set
            if (window.getDecorView().getSystemUiVisibility() != systemUiVisibility) {
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
        }
    }

    private boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    protected int getStatusBarColor() {
        return -1;
    }

    protected abstract View getLayoutRes(LayoutInflater inflater, ViewGroup container);

    protected abstract void initHeaderView();

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void onViewClicked();

    protected abstract void loadData(View rootView);

    protected abstract void initStateBar();

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(mContext, cls), requestCode);
    }

}
