/*
 * Each run compares two b_2 readings with those of the previous run and gives the ratio to every
 * callback. The periodic task runs only while a callback is registered. Removing the last callback
 * cancels it, so a later registration starts again from a fresh baseline. getTotalCpuUsage is
 * separate and measures its own 100 ms window on the calling thread.
 */
package com.ss.android.lark.monitor.callback;

import android.os.SystemClock;

import com.bytedance.apm.util.b_2;
import com.norriren.framework.thread.CoreThreadPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Samples the app's CPU use once a second while anyone listens, and tells each listener the share
 * of all CPU time that the app took since the previous sample.
 */
public class CpuCallbackManager {
    public interface ICpuCallback {
        void onSampleTaskCallback(float cpuAverage);
    }

    private static final CpuCallbackManager INSTANCE = new CpuCallbackManager();
    private static final long SAMPLE_INTERVAL_MS = 1000;

    /**
     * Copy-on-write, so sample() can loop over the list while other threads add or remove
     * callbacks. A callback added twice is called twice per sample.
     */
    private final List<ICpuCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Null while nobody listens; set and cleared only under this object's lock.
     */
    private ScheduledFuture<?> sampling;
    private long lastAppTime;
    private long lastTotalTime;

    public static CpuCallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(ICpuCallback callback) {
        callbacks.add(callback);
        // The baselines are read before scheduling, so the first sample, one second later, covers
        // only that second.
        if (sampling == null) {
            lastAppTime = b_2.e();
            lastTotalTime = b_2.c();
            sampling = CoreThreadPool.getDefault().getScheduleThreadPool().scheduleAtFixedRate(this::sample,
                    SAMPLE_INTERVAL_MS, SAMPLE_INTERVAL_MS, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void unregisterCallback(ICpuCallback callback) {
        callbacks.remove(callback);
        if (callbacks.isEmpty() && sampling != null) {
            // false lets a sample that is already running finish instead of interrupting it.
            sampling.cancel(false);
            sampling = null;
        }
    }

    /**
     * The app's CPU use over a short window, in cores: 1.0 is one core fully busy.
     */
    public double getTotalCpuUsage() {
        long appStart = b_2.e();
        long start = SystemClock.elapsedRealtime();
        SystemClock.sleep(100);
        long appTicks = b_2.e() - appStart;
        long elapsedMs = Math.max(1, SystemClock.elapsedRealtime() - start);
        return appTicks * 1000.0 / elapsedMs / b_2.a(100L);
    }

    void sample() {
        long appTime = b_2.e();
        long totalTime = b_2.c();
        long totalDelta = totalTime - lastTotalTime;
        // Example: deltas of 30 and 120 give 0.25. A total delta of zero or less reports 0 instead
        // of dividing by it.
        float average = totalDelta > 0 ? (float) (appTime - lastAppTime) / totalDelta : 0f;
        lastAppTime = appTime;
        lastTotalTime = totalTime;
        for (ICpuCallback callback : callbacks) {
            callback.onSampleTaskCallback(average);
        }
    }
}
