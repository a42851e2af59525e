package com.bytedance.lynx.webview;

import android.content.Context;

import com.bytedance.lynx.webview.internal.c_2;
import com.bytedance.lynx.webview.internal.d_2;
import com.bytedance.lynx.webview.internal.e;
import com.bytedance.lynx.webview.internal.l;
import com.bytedance.lynx.webview.internal.m;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the TTWebView kernel's global hooks: the log, monitor, event and crash callbacks it
 * reports through, and its versions. With no kernel loaded there is nothing to report.
 */
public class b_2 {
    public static void a(Context context, l logCallback) {
        m.a(context, logCallback);
    }

    public static void a(Context context, e monitorCallback) {
    }

    public static void a(Context context, c_2 eventCallback) {
    }

    public static void a(Context context, d_2 crashCallback) {
    }

    /** The kernel's use status: 0, none in use. */
    public static int a() {
        return 0;
    }

    public static void b() {
    }

    /** The SDK's version. */
    public static String c() {
        return "0";
    }

    /** The loaded kernel's version: none. */
    public static String d() {
        return "";
    }

    /** Crash data the kernel adds: none. */
    public static Map<String, String> e() {
        return Collections.emptyMap();
    }
}
