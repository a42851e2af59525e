package com.ss.android.lark.opmonitor.service;

import com.ss.android.lark.statistics.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one monitored event from its categories and sends it, on flush, as an analytics event
 * of the same name.
 */
public class OPMonitor {
    private final String eventName;
    private final JSONObject categories = new JSONObject();

    public OPMonitor(String eventName) {
        this.eventName = eventName;
    }

    public OPMonitor addCategoryValue(String key, Object value) {
        put(key, value);
        return this;
    }

    /** The platforms to report to, as a bit mask. */
    public OPMonitor reportPlatform(int platforms) {
        put("report_platform", platforms);
        return this;
    }

    public OPMonitor tracing(String tracing) {
        put("tracing", tracing);
        return this;
    }

    public OPMonitor addMetricValue(String key, Object value) {
        put(key, value);
        return this;
    }

    public OPMonitor setResultTypeSuccess() {
        put("result_type", "success");
        return this;
    }

    public OPMonitor setResultTypeFail() {
        put("result_type", "fail");
        return this;
    }

    public OPMonitor setErrorCode(String errorCode) {
        put("error_code", errorCode);
        return this;
    }

    public OPMonitor setErrorMessage(String errorMessage) {
        put("error_msg", errorMessage);
        return this;
    }

    public void flush() {
        Statistics.sendEvent(eventName, categories);
    }

    private void put(String key, Object value) {
        try {
            categories.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // a non-finite number: left out
        }
    }
}
