/*
 * Carries calls from a page's script to native handlers and their answers back to the page. A call
 * comes in through invoke, is posted to the main thread, found by method name and checked with
 * isEnabled. Its params are read into the handler's declared T before handle runs. The handler
 * answers through a BridgeCallback that builds an onResult script and posts it for evaluation. The
 * released flag is read both when a handler is looked up and when an answer is sent.
 */
package com.bytedance.ee.larkwebview.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The JS bridge of a web view. A page calls {@code window.AppBridge.invoke(method, paramsJson,
 * callbackId)}; the handler registered for the method runs on the main thread, and its answer
 * comes back through {@code window.AppBridge.onResult(callbackId, statusCode, dataJson)}.
 */
public class WebViewBridge {
    public static final String JS_NAME = "AppBridge";

    private final WebView webView;
    /**
     * Concurrent because handlers may change on any thread while dispatch reads them on the main
     * thread.
     */
    private final Map<String, BridgeHandler<?, ?>> handlers = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private volatile boolean released;

    public WebViewBridge(WebView webView) {
        this.webView = webView;
    }

    public void registerHandler(String method, BridgeHandler<?, ?> handler) {
        handlers.put(method, handler);
    }

    public void unregisterHandler(String method) {
        handlers.remove(method);
    }

    /** Drops every handler; calls that come later are answered NO_HANDLER. */
    public void release() {
        released = true;
        handlers.clear();
    }

    @JavascriptInterface
    public void invoke(String method, String params, String callbackId) {
        // JavascriptInterface methods run on a WebView background thread, so dispatch moves to the
        // main thread, where the handler and the view may be used.
        main.post(() -> dispatch(method, params, callbackId));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void dispatch(String method, String params, String callbackId) {
        BridgeCallback callback = (status, data) -> respond(callbackId, status, data);
        BridgeHandler handler = released ? null : handlers.get(method);
        if (handler == null) {
            callback.onResult(Status.NO_HANDLER, null);
            return;
        }
        if (!handler.isEnabled()) {
            callback.onResult(Status.DISABLED, null);
            return;
        }
        handler.handle(parse(handler, params), callback, params, webView);
    }

    /** Reads params into the handler's T; the raw string for String, null if it can't be read. */
    private Object parse(BridgeHandler<?, ?> handler, String params) {
        Type dataType = dataType(handler.getClass());
        if (params == null || dataType == null || dataType == Object.class) {
            return params;
        }
        if (dataType == String.class) {
            return params;
        }
        try {
            return gson.fromJson(params, dataType);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static Type dataType(Class<?> handlerClass) {
        // Only the interfaces a class declares directly are read, up through its superclasses. For
        // example, implements BridgeHandler<Foo, WebView> gives Foo, while a lambda yields null,
        // so parse hands over the raw string.
        for (Class<?> c = handlerClass; c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == BridgeHandler.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }

    private void respond(String callbackId, Status status, String data) {
        // A call without a callbackId gets no answer, and after release no answer goes out.
        if (callbackId == null || released) {
            return;
        }
        // Data that reads as one complete JSON value, such as {"a":1}, goes in as is. Other text
        // is written as a quoted JSON string, and null becomes the literal null.
        String json = data == null ? "null" : (isJson(data) ? data : gson.toJson(data));
        // The callback id goes through Gson so it lands as a quoted JS string. The window checks
        // keep the script from throwing on a page without the receiver.
        String script = "window." + JS_NAME + " && window." + JS_NAME + ".onResult && window." + JS_NAME
                + ".onResult(" + gson.toJson(callbackId) + "," + status.getCode() + "," + json + ")";
        main.post(() -> webView.evaluateJavascript(script, null));
    }

    private boolean isJson(String data) {
        try (JsonReader reader = new JsonReader(new StringReader(data))) {
            gson.getAdapter(JsonElement.class).read(reader);
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
