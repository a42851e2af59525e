/*
 * Empty class whose static initializer only records a Covode class index.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;

class EasterEggStatistics$1 {
    static {
        Covode.recordClassIndex(63036);
    }
}
