package com.bytedance.lark.webview.a;

/** The settings key of the web view's safe content check rules. */
public class SccSettingsKey {
    public static final String HIPS_RULE = "scc_hips_rule";
}
