/*
 * Declares what a native-app plugin must provide: onCreate gives it an INativeAppPluginContext for
 * firing custom events, handleEvent answers a NativeAppPluginEvent with a NativeAppPluginResult
 * and also receives an IApiCallback, handleActivityResult takes activity results and returns a
 * boolean, and release ends its use.
 */
package com.ss.android.lark.extension_interfaces;

import android.content.Context;
import android.content.Intent;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.extension_model.NativeAppPluginEvent;
import com.ss.android.lark.extension_model.NativeAppPluginResult;

public interface INativeAppPlugin {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(87316);
        return true;
    }

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    NativeAppPluginResult handleEvent(Context context, NativeAppPluginEvent event, IApiCallback callback);

    void onCreate(INativeAppPluginContext pluginContext);

    void release();
}
