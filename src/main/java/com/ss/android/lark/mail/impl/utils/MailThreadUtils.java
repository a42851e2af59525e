package com.ss.android.lark.mail.impl.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.norriren.framework.callback.UICallbackExecutor;
import com.norriren.framework.thread.CoreThreadPool;

/**
 * The mail module's threads: the main thread, a work thread for mail's own background steps, and
 * the shared pool for one-off tasks. Callers name the main-thread post in several ways.
 */
public final class MailThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Handler workHandler;

    private MailThreadUtils() {
    }

    /** Runs at once when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        UICallbackExecutor.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /** Always posts, so the runnable runs after the work already queued on the main thread. */
    public static void postToMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs when the main thread has nothing else to do. */
    public static void postToMainLowPriority(Runnable runnable) {
        MAIN.post(() -> Looper.myQueue().addIdleHandler(() -> {
            runnable.run();
            return false;
        }));
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    public static void runAsync(Runnable runnable) {
        CoreThreadPool.getDefault().getCachedThreadPool().execute(runnable);
    }

    /** The mail work thread, started on first use. */
    public static Handler getWorkHandler() {
        if (workHandler == null) {
            synchronized (MailThreadUtils.class) {
                if (workHandler == null) {
                    HandlerThread thread = new HandlerThread("mail-work");
                    thread.start();
                    workHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workHandler;
    }
}
