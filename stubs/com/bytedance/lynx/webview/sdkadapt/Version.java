package com.bytedance.lynx.webview.sdkadapt;

/** Stand-in for the TTWebView kernel SDK's version. */
public class Version {
    public static final String d = "0";
}
