package com.ss.android.vc.net.request;

/**
 * The answer of one request. A pop-up or action that the error handler shows for an error is
 * reported as an error unless the callback wants to tell them apart.
 */
public interface NetCallback<T> {
    void onSuccess(T data);

    void onError(NetError error);

    default void onErrorPopShown(NetError error) {
        onError(error);
    }

    default void onErrorActionInvoked(NetError error) {
        onError(error);
    }
}
