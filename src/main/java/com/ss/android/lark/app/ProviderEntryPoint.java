/*
 * Extends the Hilt internal type f; initializing its static field records a Covode class index.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;

interface ProviderEntryPoint extends dagger.hilt.android.internal.a.f {
    static boolean initialize() {
        Covode.recordClassIndex(63192);
        return true;
    }

    boolean initialized = initialize();
}
