package com.ss.android.lark.integrator.lancet;

/** Records calls to framework methods that the app watches; see {@link LancetHook}. */
public class ViewCallMonitor {
    public static void record(String method) {
        LancetHook.record(method);
    }
}
