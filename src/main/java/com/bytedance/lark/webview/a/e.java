package com.bytedance.lark.webview.a;

/** The scene that the web view's safe content check runs in. */
public class e {
    public static final String b = "webview";
}
