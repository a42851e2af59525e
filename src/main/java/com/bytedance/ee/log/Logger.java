/*
 * Static pass-throughs to the app's Log, with several names for each level so callers can keep
 * whichever name they use. Every method forwards its arguments unchanged.
 */
package com.bytedance.ee.log;

import com.ss.android.lark.log.Log;

/** The documents' logger: hands each line on to the app's log. */
public final class Logger {
    private Logger() {
    }

    /**
     * d and debug both write at debug level.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * This three-argument info writes at warn level, while the two-argument info writes at info.
     */
    public static void info(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    /**
     * log writes at info level, the same as i and info.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Throwable tr) {
        Log.e(tag, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /**
     * errorWithCause and logException behave exactly like the three-argument e and error.
     */
    public static void errorWithCause(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /**
     * debugException writes at warn level, not debug.
     */
    public static void debugException(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
