package com.bytedance.lynx.webview.util;

/** Stand-in for the TTWebView kernel's network hook: the adapter it sends requests through. */
public class i {
    public static Object b;
}
