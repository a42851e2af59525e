package com.bytedance.lynx.webview.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the TTWebView kernel's stored settings values. */
public class h {
    private static final h INSTANCE = new h();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static h a() {
        return INSTANCE;
    }

    public String a(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }
}
