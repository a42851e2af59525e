package com.norriren.component.webapp_api.interfaces;

/** Answers a request for a web app's info. */
public interface WebAppInfoCallback {
    void onSuccess(WebAppInfo info);

    void onFail(String code, String message);

    void onInvalid(WebAppInfo info, int reason);
}
