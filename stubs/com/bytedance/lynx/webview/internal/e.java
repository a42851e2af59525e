package com.bytedance.lynx.webview.internal;

import org.json.JSONObject;

/** Stand-in for the TTWebView kernel's monitor callback: a an exception, b an important event. */
public interface e {
    void a(int code, JSONObject status, JSONObject info);

    void b(int code, JSONObject status, JSONObject category);
}
