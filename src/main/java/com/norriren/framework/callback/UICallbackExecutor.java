package com.norriren.framework.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the main thread.
 */
public class UICallbackExecutor {
    private static volatile Handler handler;

    private static Handler getHandler() {
        if (handler == null) {
            synchronized (UICallbackExecutor.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    /** Always posts, so the task runs after the current main-thread work. */
    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
