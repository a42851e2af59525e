package com.bytedance.services.apm.api;

import android.util.Log;

/**
 * Stand-in for the maker's APM "ensure" API (its own library): reports a state the code should
 * never reach. Here it goes to the log.
 */
public final class EnsureManager {
    private EnsureManager() {
    }

    public static boolean ensureNotReachHere(Throwable throwable, String message) {
        Log.e("EnsureManager", message, throwable);
        return false;
    }
}
