/*
 * Sets up a WebView with JavaScript and DOM storage enabled and routes each navigation request by
 * its URL scheme.
 */
package com.elmelix.mp3jianji.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmelix.mp3jianji.util.LogUtil;

/**
 * 协议页、支付页用的WebView。
 * http(s) 页面留在本控件内打开，其它协议（alipays:、weixin: 等）交给系统（支付宝、微信）处理。
 */
public class TBSWebView extends WebView {

    public TBSWebView(Context context) {
        this(context, null);
    }

    public TBSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//支付页面需要
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https pages itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    // Any other scheme is opened through ACTION_VIEW; when no app can take it, the
                    // URL is only logged.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    LogUtil.e("无法打开：" + url);
                }
                // true in both cases, so the WebView never tries to load a non-web URL itself.
                return true;
            }
        });
    }
}
