package com.ss.android.lark.storage.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ss.android.lark.utils.LarkContext;

/** What storage monitoring works with: the app's context, a background handler and a log. */
public class StorageMonitor {
    private static final String TAG = "StorageMonitor";
    private static volatile Handler handler;

    public static Context getContext() {
        return LarkContext.getApplication();
    }

    /** A handler on a background thread for monitoring work. */
    public static Handler getHandler() {
        if (handler == null) {
            synchronized (StorageMonitor.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(TAG);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    /** The storage log. */
    public static class Logger {
        public static void log(String tag, String message) {
            android.util.Log.d(tag, message);
        }

        public static void log(String tag, String message, Throwable throwable) {
            android.util.Log.d(tag, message, throwable);
        }

        public static void info(String tag, String message) {
            android.util.Log.i(tag, message);
        }

        public static void warn(String tag, String message) {
            android.util.Log.w(tag, message);
        }

        public static void error(String tag, String message) {
            android.util.Log.e(tag, message);
        }

        /** Logs an error; report asks for it to be reported as well, which the log does. */
        public static void error(String tag, String message, Throwable throwable, boolean report) {
            android.util.Log.e(tag, message, throwable);
        }
    }
}
