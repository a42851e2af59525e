/*
 * Marker interface whose field initializer records a class index when the interface initializes.
 */
package com.ss.android.lark.startup.marker;

import com.bytedance.covode.number.Covode;

public interface WatermarkComponent extends StartupMarker {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(148501);
        return true;
    }
}
