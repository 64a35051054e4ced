package com.elmelix.mp3jianji.widget.header_footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 经典上拉加载尾（MyApp 中设为全局Footer）。
 */
public class ClassicsRefreshFooter extends ClassicsFooter {

    public ClassicsRefreshFooter(Context context) {
        super(context);
    }
}
