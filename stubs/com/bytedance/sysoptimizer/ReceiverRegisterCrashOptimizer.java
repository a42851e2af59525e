package com.bytedance.sysoptimizer;

import android.app.ActivityThread;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Stand-in for the maker's optimizer that registers broadcast receivers so that a failing
 * registration does not crash the app. Its fix is not installed in this build (fixedOpen() is
 * false), so callers register the usual way; registerReceiver still works on the application.
 */
public class ReceiverRegisterCrashOptimizer {
    public static boolean fixedOpen() {
        return false;
    }

    /** Registers on the application; returns null when that fails. */
    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return null;
        }
        try {
            return application.registerReceiver(receiver, filter);
        } catch (RuntimeException e) {
            android.util.Log.w("ReceiverRegister", "registerReceiver failed", e);
            return null;
        }
    }
}
