package com.bytedance.lynx.webview.internal;

import android.content.Context;

/** Stand-in for the TTWebView kernel's logger: the callback it logs through. */
public class m {
    private static volatile l callback;

    public static void a(Context context, l logCallback) {
        callback = logCallback;
    }

    public static void log(String msg) {
        l current = callback;
        if (current != null) {
            current.b("TTWebView", msg);
        }
    }
}
