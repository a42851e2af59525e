package com.ss.android.vc.net.callback;

/** The answer of one request, as the meeting's modules take it. */
public interface NetCallback<T> extends com.ss.android.vc.net.request.NetCallback<T> {
    default void onError(NetError error) {
    }

    @Override
    default void onError(com.ss.android.vc.net.request.NetError error) {
        onError(NetError.from(error));
    }
}
