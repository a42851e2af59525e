/*
 * Extends the Hilt internal type b_2; initializing its static field records a Covode class index.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;

interface ServiceEntryPoint extends dagger.hilt.android.internal.a.b_2 {
    static boolean initialize() {
        Covode.recordClassIndex(63115);
        return true;
    }

    boolean initialized = initialize();
}
