package com.bytedance.lark.webview.a;

/** The scene that the web view's safe content check runs in. */
public class SccScene {
    public static final String WEBVIEW = "webview";
}
