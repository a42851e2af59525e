package com.bytedance.lynx.webview.internal;

/** Stand-in for the TTWebView kernel's description of the host app. */
public class AppInfo {
    public String appId;
    public String deviceId;
    public String userId;
    public String updateVersionCode;
    public String channel;
}
