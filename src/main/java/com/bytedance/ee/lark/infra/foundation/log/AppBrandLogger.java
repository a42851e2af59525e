/*
 * Writes open-platform log lines through the app's Log: i and e join their arguments with spaces,
 * and e also passes on one Throwable found among the arguments.
 */
package com.bytedance.ee.lark.infra.foundation.log;

import com.ss.android.lark.log.Log;

/** The open platform's logger: joins its message parts and hands them to the app log. */
public final class AppBrandLogger {
    private AppBrandLogger() {
    }

    public static void i(String tag, Object... messages) {
        Log.i(tag, join(messages));
    }

    public static void e(String tag, Object... messages) {
        Throwable error = null;
        // Keeps the last Throwable; for e(tag, "a", ex1, "b", ex2) the message is "a b" and the
        // error logged is ex2.
        for (Object message : messages) {
            if (message instanceof Throwable) {
                error = (Throwable) message;
            }
        }
        if (error != null) {
            Log.e(tag, join(messages), error);
        } else {
            Log.e(tag, join(messages));
        }
    }

    private static String join(Object... messages) {
        StringBuilder sb = new StringBuilder();
        for (Object message : messages) {
            if (message instanceof Throwable) {
                // Throwables are left out of the text; for ("x", null, 3) the result is "x null
                // 3".
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(message);
        }
        return sb.toString();
    }
}
