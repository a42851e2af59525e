package com.ss.android.lark.openplatform.api;

import org.json.JSONObject;

/** Handles the messages that cards send on a client-message channel. */
public interface CardActionHandler {
    void handle(JSONObject eventParams);
}
