package com.ss.android.lark.location.statistics;

import android.os.SystemClock;

/**
 * Measures how long a location request took: the milliseconds since start().
 */
public class CostTimer {
    private volatile long startTime = SystemClock.elapsedRealtime();

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public long getCost() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
