package com.bytedance.lynx.webview.internal;

/** Stand-in for the TTWebView kernel's crash message callback. */
public interface d_2 {
    void a(String message);
}
