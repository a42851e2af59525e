package com.bytedance.ee.larkwebview.bridge;

/**
 * Handles one bridge method a page may call. T is what the call's JSON params are read into;
 * V is the web view the call came from.
 */
public interface BridgeHandler<T, V> {
    /** data: the params read as T (null if missing or unreadable); params: the raw JSON. */
    void handle(T data, BridgeCallback callback, String params, V webView);

    /** A disabled handler answers DISABLED without being called. */
    default boolean isEnabled() {
        return true;
    }
}
