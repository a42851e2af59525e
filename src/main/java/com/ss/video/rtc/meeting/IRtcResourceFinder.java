/*
 * Contract of two calls, each given a long userData: createNativeResourceFinder returns a long,
 * and release returns nothing.
 */
package com.ss.video.rtc.meeting;

import com.bytedance.covode.number.Covode;

public interface IRtcResourceFinder {
    boolean initialized = initialize();

    static boolean initialize() {
        Covode.recordClassIndex(169070);
        return true;
    }

    long createNativeResourceFinder(long userData);

    void release(long userData);
}
