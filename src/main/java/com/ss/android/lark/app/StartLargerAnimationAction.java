/*
 * Empty class whose static initializer only records a Covode class index.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;

class StartLargerAnimationAction {
    static {
        Covode.recordClassIndex(63063);
    }
}
