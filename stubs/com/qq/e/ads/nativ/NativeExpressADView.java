// Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e.ads.nativ), which no registry here serves.
// An ad service that never fills: no view of this type is ever handed out by NativeExpressAD.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
