package com.ss.android.lark.passport.signinsdk_api.base.network;

import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult;

import java.lang.reflect.Type;

/**
 * Receives a passport request's answer, its data parsed into the type the callback names (under
 * either name: a callback overrides one), or its error.
 */
public interface Callback2<T> {
    default Type getType() {
        return getConvertType();
    }

    default Type getConvertType() {
        return getType();
    }

    void onSuccess(ResponseModel<T> model);

    void onError(NetworkErrorResult result);

    /** An error with the answer it came in (null when no answer came). */
    default void handleError(NetworkErrorResult networkErrorResult, ErrorResultHandler errorResultHandler) {
        onError(networkErrorResult);
    }
}
