package com.ss.android.lark.mail.impl.monitor;

import com.bytedance.apm.ApmAgent;
import com.ss.android.lark.statistics.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the mail module's figures: product events to the app's statistics (Tea), technical ones
 * to the APM monitor (Slardar), numbers as metrics and the rest as categories.
 */
public final class MailMonitorReporter {
    private MailMonitorReporter() {
    }

    public static void reportTea(String key, Map<String, ?> params) {
        Statistics.sendEvent(key, params == null ? new JSONObject() : new JSONObject(params));
    }

    public static void reportOpenMailFile() {
        reportTea("email_open_eml_attachment", null);
    }

    public static void reportSlardar(String key, Map<String, ?> params) {
        JSONObject metric = new JSONObject();
        JSONObject category = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                try {
                    if (entry.getValue() instanceof Number) {
                        metric.put(entry.getKey(), entry.getValue());
                    } else {
                        category.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                } catch (JSONException e) {
                    // a null key; such an entry is left out
                }
            }
        }
        ApmAgent.monitorEvent(key, category, metric, null);
    }
}
