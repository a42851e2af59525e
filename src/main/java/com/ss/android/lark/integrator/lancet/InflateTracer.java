/*
 * Logs layout inflations that ran longer than the threshold. Each public entry point passes its
 * arguments unchanged to trace, which measures elapsed wall-clock time from the caller's start and
 * names the layout through the inflater's resources.
 */
package com.ss.android.lark.integrator.lancet;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Times layout inflation: callers report when an inflate began, and one that took longer than a
 * frame (16 ms) is logged with its layout's name.
 */
public class InflateTracer {
    private static final String TAG = "InflateTracer";
    private static final long SLOW_MS = 16;

    public static void onInflate(long startTime, int layoutId, View view, LayoutInflater inflater) {
        trace(startTime, layoutId, view, inflater);
    }

    public static void onInflated(long startTime, int layoutId, View view, LayoutInflater inflater) {
        trace(startTime, layoutId, view, inflater);
    }

    public static void record(long startTime, int layoutId, View view, LayoutInflater inflater) {
        trace(startTime, layoutId, view, inflater);
    }

    public static void recordInflate(long startTime, int layoutId, View view, LayoutInflater inflater) {
        trace(startTime, layoutId, view, inflater);
    }

    /**
     * startTime must be a System.currentTimeMillis reading, since cost is taken on that clock;
     * e.g. start 1000 and now 1020 gives cost 20, which exceeds 16 and is logged, while a cost of
     * exactly 16 is not.
     */
    public static void trace(long startTime, int layoutId, View view, LayoutInflater inflater) {
        long cost = System.currentTimeMillis() - startTime;
        if (cost > SLOW_MS) {
            // Id 0 is never a valid resource, so it is printed as "0" rather than looked up; any
            // other id must exist in the inflater's resources, or getResourceEntryName throws.
            String name = layoutId == 0 ? "0" : inflater.getContext().getResources().getResourceEntryName(layoutId);
            android.util.Log.d(TAG, "inflate " + name + " took " + cost + " ms");
        }
    }

    public static void traceInflate(long startTime, int layoutId, View view, LayoutInflater inflater) {
        trace(startTime, layoutId, view, inflater);
    }

    public static void track(long startTime, int layoutId, View view, LayoutInflater inflater) {
        trace(startTime, layoutId, view, inflater);
    }

    public static void trackInflate(long startTime, int layoutId, View view, LayoutInflater inflater) {
        trace(startTime, layoutId, view, inflater);
    }
}
