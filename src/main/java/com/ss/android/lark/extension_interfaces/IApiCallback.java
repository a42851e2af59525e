/*
 * Receives the outcome of an API call through onResult, as an ApiResult together with a JSONObject
 * of returned data.
 */
package com.ss.android.lark.extension_interfaces;

import com.bytedance.covode.number.Covode;

import org.json.JSONObject;

public interface IApiCallback {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(87314);
        return true;
    }

    void onResult(ApiResult apiResult, JSONObject data);
}
