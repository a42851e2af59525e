/*
 * Gives a plugin its outward channel, fireEvent, which takes a NativeAppCustomEvent made of an
 * event name and JSON params.
 */
package com.ss.android.lark.extension_interfaces;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.extension_model.NativeAppCustomEvent;

public interface INativeAppPluginContext {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(87317);
        return true;
    }

    void fireEvent(NativeAppCustomEvent event);
}
