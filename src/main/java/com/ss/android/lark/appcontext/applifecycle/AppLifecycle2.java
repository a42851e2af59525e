package com.ss.android.lark.appcontext.applifecycle;

import android.app.Application;

/** Registers listeners with {@link AppLifecycle}. */
public class AppLifecycle2 {
    public static void register(OnBackToFrontListener listener) {
        AppLifecycle.getInstance().backToFrontListeners.add(listener);
    }

    public static void unregister(OnBackToFrontListener listener) {
        AppLifecycle.getInstance().backToFrontListeners.remove(listener);
    }

    public static void register(OnFrontToBackListener listener) {
        AppLifecycle.getInstance().frontToBackListeners.add(listener);
    }

    public static void register(Application.ActivityLifecycleCallbacks callbacks) {
        AppLifecycle.getInstance().registerListener(callbacks);
    }
}
