package com.norriren.framework.apiplugin;

import android.content.Context;

import org.json.JSONObject;

/**
 * One API call that a container (a card, a web page) sends to the native plugins: its name, its
 * JSON parameters, the Android context and the container's own context, and the way back to the
 * caller for the JSON result.
 */
public class LKEvent {
    /** Receives the answer to an event. */
    public interface ResultCallback {
        void onSuccess(JSONObject result);

        void onFail(int code, JSONObject result);
    }

    private final String eventName;
    private final JSONObject params;
    private final Context context;
    private final Object bridgeContext;
    private final ResultCallback resultCallback;

    public LKEvent(String eventName, JSONObject params, Context context, Object bridgeContext, ResultCallback resultCallback) {
        this.eventName = eventName;
        this.params = params;
        this.context = context;
        this.bridgeContext = bridgeContext;
        this.resultCallback = resultCallback;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getParams() {
        return params;
    }

    public Context getContext() {
        return context;
    }

    /** The context of the container that sent the event, such as its bridge. */
    public Object getBridgeContext() {
        return bridgeContext;
    }

    public Object getApiContext() {
        return bridgeContext;
    }

    public Object findServiceContext() {
        return bridgeContext;
    }

    public void callbackSuccess(JSONObject result) {
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    public void callbackFail(int code, JSONObject result) {
        if (resultCallback != null) {
            resultCallback.onFail(code, result);
        }
    }
}
