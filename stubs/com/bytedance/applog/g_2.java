package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the instance of the maker's AppLog analytics SDK. Its upload server can't be had,
 * so events stay on the device: each is written to the log with its parameters and the custom
 * header at the time. Page resumes and pauses are logged the same way.
 */
public final class g_2 {
    private static final String TAG = "AppLog";

    private volatile Map<String, Object> header = new HashMap<>();
    private volatile t config;
    private volatile boolean encryptAndCompress;

    g_2() {
    }

    /** Starts the SDK with the given configuration. */
    public void a(Context context, t initConfig) {
        config = initConfig;
        Log.i(TAG, "init aid=" + initConfig.aid + " channel=" + initConfig.channel);
    }

    /** The configuration the SDK was started with, or null before. */
    public t g() {
        return config;
    }

    /** Whether payloads are compressed and encrypted before they are sent. */
    public void c(boolean enabled) {
        encryptAndCompress = enabled;
    }

    public boolean o() {
        return encryptAndCompress;
    }

    /** The custom header sent with every event from now on. */
    public void a(HashMap<String, Object> customHeader) {
        header = new HashMap<>(customHeader);
    }

    public void a(String event, JSONObject params) {
        JSONObject record = new JSONObject();
        try {
            record.put("event", event);
            record.put("params", params == null ? new JSONObject() : params);
            record.put("header", new JSONObject(header));
            record.put("local_time_ms", System.currentTimeMillis());
        } catch (Exception ignored) {
            // JSONObject.put only fails on a null name.
        }
        Log.i(TAG, "event " + record);
    }

    public void d(String event) {
        a(event, null);
    }

    public void b(Activity activity) {
        Log.i(TAG, "page resume " + activity.getClass().getName());
    }

    public void c(Activity activity) {
        Log.i(TAG, "page pause " + activity.getClass().getName());
    }
}
