package com.elmelix.mp3jianji.widget.header_footer;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 经典下拉刷新头（MyApp 中设为全局Header）。
 */
public class ClassicsRefreshHeader extends ClassicsHeader {

    public ClassicsRefreshHeader(Context context) {
        super(context);
    }

    /**
     * 标题文字大小（sp）
     */
    public ClassicsRefreshHeader setTitleTextSize(float size) {
        setTextSizeTitle(size);
        return this;
    }
}
