package com.bytedance.lark.webview.a;

/** The settings key of the web view's safe content check rules. */
public class f {
    public static final String b = "scc_hips_rule";
}
