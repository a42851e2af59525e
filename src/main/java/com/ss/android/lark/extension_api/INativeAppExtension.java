/*
 * Declares the life cycle of a native-app extension, init and destroy, and getAppId to report its
 * identifier.
 */
package com.ss.android.lark.extension_api;

import com.bytedance.covode.number.Covode;

public interface INativeAppExtension {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(87308);
        return true;
    }

    void destroy();

    String getAppId();

    void init();
}
