package com.ss.android.lark.passport.signinsdk_api.base;

import com.norriren.framework.callback.Entity.ErrorResult;

/**
 * The result of a passport call. onSuccess hands on to onResult; an error is dropped unless the
 * callback handles it.
 */
public interface PassportCallback<T> {
    void onResult(T result);

    default void onSuccess(T result) {
        onResult(result);
    }

    default void onError(ErrorResult error) {
    }
}
