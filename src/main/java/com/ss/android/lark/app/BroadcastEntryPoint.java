/*
 * Extends the Hilt internal type e; initializing its static field records a Covode class index.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;

import dagger.hilt.android.internal.a.e;

interface BroadcastEntryPoint extends e {
    static boolean initialize() {
        Covode.recordClassIndex(63191);
        return true;
    }

    boolean initialized = initialize();
}
