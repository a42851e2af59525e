package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

/**
 * Stand-in for the maker's monitoring SDK (its own service, not reachable): monitored events are
 * written to the device log.
 */
public class MonitorUtils {
    private static final String TAG = "MonitorUtils";

    public static void monitorStatusAndDuration(String event, int status, JSONObject duration, JSONObject category) {
        android.util.Log.i(TAG, event + " status=" + status + " duration=" + duration + " category=" + category);
    }

    public static void monitorDuration(String event, JSONObject duration, JSONObject category) {
        android.util.Log.i(TAG, event + " duration=" + duration + " category=" + category);
    }
}
