/*
 * Declares a single-method remote callback that receives one string; UrlPreviewCallbackStub and
 * UrlPreviewCallbackProxy carry it across a Binder.
 */
package com.ss.android.lark.meego.wrapper.manis.main;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.manis.annotation.RemoteCallback;

@RemoteCallback
public interface EasterEggPlayer {
    /**
     * begin$() runs once when the interface is initialized and always yields true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(109050);
        return true;
    }

    void call(String value);
}
