package com.bytedance.ee.util.common;

import com.ss.android.lark.log.Log;

/** Reports an exception that was caught and handled, so it is not lost: it goes to the app's log. */
public final class ExceptionReporter {
    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, throwable);
    }

    public static void report(String tag, Throwable throwable) {
        Log.e(tag, throwable);
    }
}
