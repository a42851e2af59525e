package com.bytedance.ee.larkwebview.monitor.webview;

/** Whether and how a web view reports its loading performance. */
public class WebViewMonitorConfig {
    private final boolean enabled;

    public WebViewMonitorConfig(boolean enabled) {
        this.enabled = enabled;
    }

    /** Monitoring on, the usual setting. */
    public static WebViewMonitorConfig defaultConfig() {
        return new WebViewMonitorConfig(true);
    }

    public static WebViewMonitorConfig getDefault() {
        return defaultConfig();
    }

    public boolean isEnabled() {
        return enabled;
    }
}
