package com.bytedance.android.monitorV2.i;

/** Stand-in for the hybrid monitor SDK's switches: a() debug, b() output to the log. */
public class c_2 {
    private static volatile boolean debug;
    private static volatile boolean output;

    public static void a(boolean enabled) {
        debug = enabled;
    }

    public static void b(boolean enabled) {
        output = enabled;
    }
}
