package com.bytedance.lynx.webview.internal;

/** Stand-in for the TTWebView kernel's log callback: a error, b info, c debug. */
public interface l {
    void a(String tag, String msg);

    void b(String tag, String msg);

    void c(String tag, String msg);
}
