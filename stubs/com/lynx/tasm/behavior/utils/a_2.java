package com.lynx.tasm.behavior.utils;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;

/**
 * Stand-in for the Lynx engine's UI method invoker: calls a UI's method by the name the page's JS
 * gives. The engine finds it as the class named after the UI with "$$MethodInvoker".
 */
public interface a_2<T> {
    void invoke(T ui, String method, ReadableMap params, Callback callback);
}
