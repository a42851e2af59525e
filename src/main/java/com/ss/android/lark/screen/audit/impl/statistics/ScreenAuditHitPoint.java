package com.ss.android.lark.screen.audit.impl.statistics;

import com.ss.android.lark.statistics.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

/** The analytics events of the screen audit: a screenshot or recording seen on a page. */
public class ScreenAuditHitPoint {
    public static void sendScreenshot(String pageName) {
        send("screenshot", pageName);
    }

    public static void sendScreenRecord(String pageName) {
        send("screen_record", pageName);
    }

    private static void send(String type, String pageName) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type).put("page", pageName);
        } catch (JSONException ignored) {
        }
        Statistics.sendEvent("scs_screen_audit", params);
    }
}
