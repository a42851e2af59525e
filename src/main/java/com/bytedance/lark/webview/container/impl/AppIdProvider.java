package com.bytedance.lark.webview.container.impl;

import android.os.Bundle;

import com.bytedance.covode.number.Covode;

/**
 * extend app id provider
 */

public interface AppIdProvider {
    /**
     * Interface fields are static, so initialize runs once when the interface is first
     * initialized.
     */
    boolean initialized = initialize();
    static boolean initialize() {
        Covode.recordClassIndex(47147);
        return true;
    }

    /**
     * provide app id
     * @param bundle extra info
     * @return app id
     */
    String provideAppId(Bundle bundle);
}
