/*
 * Declares launchNativeApp, which opens the native app identified by appId and uses the caller's
 * Context.
 */
package com.ss.android.lark.extension_api;

import android.content.Context;

import com.bytedance.covode.number.Covode;

public interface INativeAppLauncher {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(87309);
        return true;
    }

    void launchNativeApp(Context context, String appId);
}
