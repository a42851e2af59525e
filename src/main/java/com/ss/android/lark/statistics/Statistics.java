package com.ss.android.lark.statistics;

import com.ss.android.lark.ka.statistics.api.IStatisticsApi;
import com.ss.android.lark.utils.ApiUtils;

import org.json.JSONObject;

/**
 * Sends analytics events through the statistics API that the build provides; with none, the
 * event is only logged.
 */
public class Statistics {
    private static final String TAG = "Statistics";

    public static void sendEvent(String event) {
        IStatisticsApi api = ApiUtils.getApi(IStatisticsApi.class);
        if (api == null) {
            android.util.Log.d(TAG, event);
            return;
        }
        api.sendEvent(event);
    }

    public static void sendEvent(String event, JSONObject params) {
        IStatisticsApi api = ApiUtils.getApi(IStatisticsApi.class);
        if (api == null) {
            android.util.Log.d(TAG, event + " " + params);
            return;
        }
        api.sendEvent(event, params);
    }
}
