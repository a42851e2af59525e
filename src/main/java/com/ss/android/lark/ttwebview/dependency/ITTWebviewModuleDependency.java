package com.ss.android.lark.ttwebview.dependency;

import android.content.Context;

/** What the web view kernel module needs from the app. */
public interface ITTWebviewModuleDependency {
    Context getContext();

    String getTenantId();

    String getAppId();

    String getAppFlavor();

    boolean isOverseas();

    /** A boolean of the app's settings, by key. */
    boolean getBooleanConfig(String key, boolean defaultValue);

    /** Whether the kernel's settings are pulled through the app (requestSettings) rather than by the kernel. */
    boolean isSettingPullEnabled();

    void requestSettings(String url);

    /** Whether the kernel starts from the settings saved on the device. */
    boolean isLocalSettingEnabled();

    String getLocalSettingJson();
}
