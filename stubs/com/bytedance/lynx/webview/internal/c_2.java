package com.bytedance.lynx.webview.internal;

/** Stand-in for the TTWebView kernel's event callback. */
public interface c_2 {
    void a(String name, java.util.Map<String, Object> category, java.util.Map<String, Object> status);
}
