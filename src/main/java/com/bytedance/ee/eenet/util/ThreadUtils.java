package com.bytedance.ee.eenet.util;

import android.os.Looper;

/** Thread checks of the network layer. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
