/*
 * Wraps the view_titlebar binding in a FrameLayout and forwards title text, colour, icons, icon
 * visibility and click listeners to its child views. Callers use only these setters and never
 * touch the binding directly.
 */
package com.elmelix.mp3jianji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.elmelix.mp3jianji.databinding.ViewTitlebarBinding;

/**
 * 标题栏（toolbar_include 的根布局），内容为 view_titlebar。
 * 返回键和右侧图标默认隐藏，调用 isShowBackImageView / isShowRightImageView 后显示。
 */
public class TitleBar extends FrameLayout {

    private ViewTitlebarBinding binding;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated layout a child of this FrameLayout; the binding
        // fields point into it.
        binding = ViewTitlebarBinding.inflate(LayoutInflater.from(context), this, true);
        // Both icons are hidden here whatever the layout XML says, so callers must show them
        // explicitly.
        binding.imgBarBack.setVisibility(GONE);
        binding.imgBarRight.setVisibility(GONE);
    }

    /**
     * 标题文字
     */
    public void setTitleText(String title) {
        binding.tvBarTitle.setText(title);
    }

    /**
     * 标题文字颜色（颜色值，不是资源id）
     */
    public void setTitleTextColor(int color) {
        // Takes an ARGB colour value; a resource id passed here would be drawn as if it were a
        // colour.
        binding.tvBarTitle.setTextColor(color);
    }

    /**
     * 返回键图片
     */
    public void setBackDrawable(int resId) {
        binding.imgBarBack.setImageResource(resId);
    }

    /**
     * 右侧图片
     */
    public void setRightDrawable(int resId) {
        binding.imgBarRight.setImageResource(resId);
    }

    /**
     * 是否显示返回键
     */
    public void isShowBackImageView(boolean show) {
        binding.imgBarBack.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 是否显示右侧图片
     */
    public void isShowRightImageView(boolean show) {
        binding.imgBarRight.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 左侧点击
     */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        // The listener goes on the flLeft container, so taps are handled there rather than on the
        // back image itself.
        binding.flLeft.setOnClickListener(listener);
    }

    /**
     * 右侧点击
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        // Like the left side, the listener goes on the flRight container rather than the right
        // image.
        binding.flRight.setOnClickListener(listener);
    }
}
