/*
 * Empty marker interface; initializing its static field records a Covode class index.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;

interface FragmentMarker {
    static boolean initialize() {
        Covode.recordClassIndex(63189);
        return true;
    }

    boolean initialized = initialize();
}
