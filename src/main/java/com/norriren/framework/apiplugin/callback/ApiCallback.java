package com.norriren.framework.apiplugin.callback;

/**
 * Receives the response model of a plugin function.
 */
public interface ApiCallback<T> {
    void callback(T response);
}
