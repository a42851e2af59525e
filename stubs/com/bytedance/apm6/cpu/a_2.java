package com.bytedance.apm6.cpu;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.apm.util.b_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's APM CPU scene monitor: c(scene) opens a scene's window, a(scene,
 * foreground) closes it and writes the app's CPU use in that window to the log, as the APM
 * upload would carry it.
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Map<String, long[]> open = new ConcurrentHashMap<>();

    public static a_2 a() {
        return INSTANCE;
    }

    public void c(String scene) {
        open.put(scene, new long[]{SystemClock.elapsedRealtime(), b_2.e()});
    }

    public void a(String scene, boolean foreground) {
        long[] start = open.remove(scene);
        if (start == null) {
            return;
        }
        long elapsedMs = Math.max(1, SystemClock.elapsedRealtime() - start[0]);
        double cores = (b_2.e() - start[1]) * 1000.0 / elapsedMs / b_2.a(100L);
        Log.i("ApmCpu", "scene=" + scene + ", foreground=" + foreground + ", cpu=" + cores + ", ms=" + elapsedMs);
    }
}
