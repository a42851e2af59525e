/*
 * Empty marker interface; initializing its static field records a Covode class index.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;

interface ApplicationMarker {
    static boolean initialize() {
        Covode.recordClassIndex(63114);
        return true;
    }

    boolean initialized = initialize();
}
