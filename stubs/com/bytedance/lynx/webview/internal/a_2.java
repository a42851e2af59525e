package com.bytedance.lynx.webview.internal;

/** Stand-in for the TTWebView kernel's app info getter: a() the app's, b() the SDK's. */
public interface a_2 {
    AppInfo a();

    AppInfo b();
}
