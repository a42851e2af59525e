/*
 * Declares invokeLarkApi, which takes a NativeAppPluginEvent (event name, app id and params) and
 * returns nothing, so its outcome can reach the caller only through the given IApiCallback.
 */
package com.ss.android.lark.extension_interfaces;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.extension_model.NativeAppPluginEvent;

public interface IApiGateway {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(87315);
        return true;
    }

    void invokeLarkApi(Context context, NativeAppPluginEvent event, IApiCallback callback);
}
