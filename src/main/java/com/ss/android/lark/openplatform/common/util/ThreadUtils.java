package com.ss.android.lark.openplatform.common.util;

import com.norriren.framework.callback.UICallbackExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread or on the open platform's background pool. */
public final class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "openplatform-worker");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        UICallbackExecutor.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
