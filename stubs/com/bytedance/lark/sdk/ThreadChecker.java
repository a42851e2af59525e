package com.bytedance.lark.sdk;

import android.os.Looper;

/**
 * Stand-in for the Rust SDK's thread helper (the maker's own library).
 */
public final class ThreadChecker {
    private ThreadChecker() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
