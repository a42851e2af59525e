package com.bytedance.ee.util;

import android.content.Context;

/**
 * The application context for the documents code that runs without one of its own; set once at
 * the first init.
 */
public final class AppContextHolder {
    private static volatile Context context;

    private AppContextHolder() {
    }

    public static void init(Context appContext) {
        if (context == null && appContext != null) {
            context = appContext.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
