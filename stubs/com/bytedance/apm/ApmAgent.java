package com.bytedance.apm;

import org.json.JSONObject;

/**
 * Stand-in for the maker's APM SDK: there is no monitoring server to upload to, so each event is
 * written to the log.
 */
public class ApmAgent {
    private static final String TAG = "ApmAgent";

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric,
            JSONObject extra) {
        android.util.Log.i(TAG, serviceName + " category=" + category + " metric=" + metric
                + " extra=" + extra);
    }

    public static void monitorStatusAndEvent(String serviceName, int status, JSONObject logs,
            JSONObject metrics, JSONObject extra) {
        android.util.Log.i(TAG, serviceName + " status=" + status + " logs=" + logs + " metrics="
                + metrics + " extra=" + extra);
    }
}
