package com.bytedance.ee.bear.contract.applog;

import org.json.JSONObject;

/** Sends the documents module's statistics events through the app's event log. */
public interface AppLogDependency {
    void sendEvent(String eventName, JSONObject params);
}
