/*
 * A single instance turns each record into a JSON object with key, cached_value, real_value,
 * rule_result and count. It collects them in a "usages" array and sends that through the module
 * dependency as one "feature_gating_usage" event.
 */
package com.ss.android.lark.featuregatingimpl.report;

import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.log.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Reports the feature gate reads collected by the gating service as one statistics event.
 */
public final class ReportTracker {
    private static final ReportTracker INSTANCE = new ReportTracker();

    private ReportTracker() {
    }

    public static ReportTracker getInstance() {
        return INSTANCE;
    }

    /**
     * An empty collection still sends the event, with an empty array. A record whose key is null
     * gets no "key" field, because JSONObject.put with a null value removes the name.
     */
    public void report(Collection<FeatureUsageRecord> records) {
        JSONArray usages = new JSONArray();
        try {
            for (FeatureUsageRecord record : records) {
                usages.put(new JSONObject()
                        .put("key", record.key)
                        .put("cached_value", record.cachedValue)
                        .put("real_value", record.realValue)
                        .put("rule_result", record.ruleResult)
                        .put("count", record.count));
            }
            FeatureGatingModule.getDependency().sendEvent("feature_gating_usage", new JSONObject().put("usages", usages));
        } catch (JSONException e) {
            // Any JSONException drops the whole report, so nothing is sent, and it is only logged.
            Log.e("ReportTracker", "cannot report feature gating usage", e);
        }
    }
}
