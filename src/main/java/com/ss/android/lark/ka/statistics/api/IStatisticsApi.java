package com.ss.android.lark.ka.statistics.api;

import org.json.JSONObject;

/** The analytics SDK's API: set up once, then sends named events with their parameters. */
public interface IStatisticsApi {
    void initConfig(String appId, String registerHost, String appLogHost, JSONObject commonParams);

    void sendEvent(String event, JSONObject params);

    void sendEvent(String event);
}
