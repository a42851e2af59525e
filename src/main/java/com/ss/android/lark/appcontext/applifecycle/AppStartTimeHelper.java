package com.ss.android.lark.appcontext.applifecycle;

import android.os.Process;
import android.os.SystemClock;

/** When this process started. */
public class AppStartTimeHelper {
    /** The start, on the {@link SystemClock#uptimeMillis()} clock. */
    public static long getAppStartUptime() {
        return Process.getStartUptimeMillis();
    }

    /** The start, as wall-clock time in milliseconds. */
    public static long startTimeMillis() {
        return System.currentTimeMillis()
                - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
    }
}
