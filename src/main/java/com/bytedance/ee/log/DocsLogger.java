package com.bytedance.ee.log;

import com.ss.android.lark.log.Log;

/** The documents' logger: hands each line on to the app's log. */
public final class DocsLogger {
    private DocsLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, tr);
    }
}
