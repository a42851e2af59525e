package com.bytedance.ee.larkwebview.monitor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.bytedance.ee.larkwebview.monitor.webview.WebViewBizType;

/** A web view whose loads are monitored, under the business it loads pages for. */
public abstract class MonitoredWebView extends WebView {
    public MonitoredWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract WebViewBizType getBizType();
}
