/*
 * Holds one audit-log entry and turns it into the JSON object that AuditManager batches for the
 * server; its time is taken when the record is built.
 */
package com.ss.android.lark.audit;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One event for the audit log: its level or kind (event, error, track...), its name, and its
 * values, with when it happened.
 */
public class AuditRecord {
    private final String type;
    private final String name;
    private final Map<String, String> values;
    private final long time;

    public AuditRecord(String type, String name, Map<String, String> values) {
        this.type = type;
        this.name = name;
        // Null becomes an empty map; otherwise the entries are copied in order, so later changes
        // to the caller's map don't reach the record.
        this.values = values == null ? Collections.emptyMap() : new LinkedHashMap<>(values);
        this.time = System.currentTimeMillis();
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A put that throws leaves a partial object, and that object is still returned.
            json.put("type", type).put("name", name).put("time", time).put("values", new JSONObject(values));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
