package com.ss.android.lark.statistics.extensions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of an analytics event, as ordered key/value pairs. plus adds the other parameters
 * to the event it is called on and returns it, the right-hand value winning for a repeated key.
 */
public class StatisticsEvent {
    private final Map<String, String> params;

    /** A parameter name; withValue makes the one-parameter event. */
    public static class Key {
        private final String name;

        public Key(String name) {
            this.name = name;
        }

        public StatisticsEvent withValue(String value) {
            return of(name, value);
        }
    }

    /** An event holding a copy of the given parameters (a new event to add shared constants to). */
    public StatisticsEvent(Map<String, String> params) {
        this.params = new LinkedHashMap<>(params);
    }

    public static StatisticsEvent of(String key, String value) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(key, value);
        return new StatisticsEvent(params);
    }

    public StatisticsEvent plus(StatisticsEvent other) {
        if (other != null) {
            params.putAll(other.params);
        }
        return this;
    }

    /** This event, with the given parameters added. */
    public StatisticsEvent plus(Map<String, String> other) {
        if (other != null) {
            params.putAll(other);
        }
        return this;
    }

    /** The first parameter's name, for a one-parameter event. */
    public String getKey() {
        return params.isEmpty() ? null : params.keySet().iterator().next();
    }

    /** The first parameter's value, for a one-parameter event. */
    public String getValue() {
        return params.isEmpty() ? null : params.values().iterator().next();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                // a null key: left out
            }
        }
        return json;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
