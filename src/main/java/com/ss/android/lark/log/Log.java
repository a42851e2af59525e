/*
 * Static logging helpers over android.util.Log, one set of overloads per level. Each message goes
 * through String.valueOf, so a null message is written as the text "null" instead of failing.
 * Overloads without a tag write under "Lark". Overloads that take only a throwable use its string
 * form as the message and pass the throwable on, so the system log appends its stack trace. The
 * overloads with a report flag log exactly as those without it.
 */
package com.ss.android.lark.log;

/**
 * The app's logger: writes to Android's log under the caller's tag.
 */
public class Log {
    /**
     * The tag used by the overloads that take only a message.
     */
    private static final String DEFAULT_TAG = "Lark";

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        android.util.Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        android.util.Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String msg) {
        android.util.Log.w(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        android.util.Log.w(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, Throwable tr) {
        // String.valueOf(tr) gives the throwable's class and message, and the system log adds the
        // stack trace after it.
        android.util.Log.w(tag, String.valueOf(tr), tr);
    }

    public static void e(String msg) {
        android.util.Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(tr), tr);
    }

    /** The flag asks for the error to be reported as well; this log keeps every error alike. */
    public static void e(String tag, Throwable tr, boolean report) {
        e(tag, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg, Throwable tr, boolean report) {
        // Logs the same way as the three-argument form.
        e(tag, msg, tr);
    }

    public static String getStackTraceString(Throwable tr) {
        // Formats the stack trace as text without writing anything to the log.
        return android.util.Log.getStackTraceString(tr);
    }
}
