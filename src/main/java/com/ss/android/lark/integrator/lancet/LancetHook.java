package com.ss.android.lark.integrator.lancet;

/** Records calls to framework methods that the app watches, such as removeAllViews. */
public class LancetHook {
    private static final String TAG = "LancetHook";

    public static void record(String method) {
        android.util.Log.v(TAG, method);
    }

    public static void onCall(String method) {
        record(method);
    }

    public static void trace(String method) {
        record(method);
    }

    public static void beforeCall(String method) {
        record(method);
    }
}
