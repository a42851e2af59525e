package com.ss.android.lark.utils;

import android.app.ActivityThread;
import android.app.Application;

/** The app's Application, for code that has no context of its own. */
public class LarkContext {
    private static volatile Application sApplication;

    /** Records the application (the application component, built at each start, sets it). */
    public static void setApplication(Application application) {
        sApplication = application;
    }

    /** The running Application; the last one seen is kept for threads that ask before it is set. */
    public static Application getApplication() {
        Application current = ActivityThread.currentApplication();
        if (current != null) {
            sApplication = current;
            return current;
        }
        return sApplication;
    }
}
