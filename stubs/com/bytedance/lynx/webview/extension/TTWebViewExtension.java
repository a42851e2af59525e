package com.bytedance.lynx.webview.extension;

import android.webkit.WebView;

import com.bytedance.lynx.webview.glue.TTWebViewPluginFactory;

/** Stand-in for the TTWebView kernel's extension of one web view; with no kernel it adds nothing. */
public class TTWebViewExtension {
    private final WebView webView;
    private String tag;

    public TTWebViewExtension(WebView webView) {
        this.webView = webView;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void addPluginFactory(TTWebViewPluginFactory factory) {
    }

    /** The kernel's metrics of the page: none without a kernel. */
    public String getPerformanceMetrics(String metricType) {
        return "{}";
    }
}
