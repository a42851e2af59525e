/*
 * Records this interface's Covode class index once, when its static field is first initialized.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;

interface ActivityEntryPoint extends dagger.hilt.android.internal.a.d_2 {
    static boolean initialize() {
        Covode.recordClassIndex(63190);
        return true;
    }

    boolean initialized = initialize();
}
