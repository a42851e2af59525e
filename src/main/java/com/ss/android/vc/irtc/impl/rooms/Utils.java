package com.ss.android.vc.irtc.impl.rooms;

import android.util.Log;

/** Helpers of the room device camera code. */
public final class Utils {
    private Utils() {
    }

    /** The throwable's stack trace as text, for the log. */
    public static String stackTraceToString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
