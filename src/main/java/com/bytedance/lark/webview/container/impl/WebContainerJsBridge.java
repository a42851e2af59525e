/*
 * Receives calls from the page's scripts as the JavaScript object named by JS_NAME, and posts each
 * one to the main thread through a Handler on the main looper. invokeNative carries a JSON call
 * that dispatch parses; only "device.js.read.content" with a data object reaches the content
 * receiver, and anything else is logged. onWebViewTextSelected hands the selected text to the web
 * view's ActionModeHandler service, if one is registered.
 */
package com.bytedance.lark.webview.container.impl;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.bytedance.ee.larkwebview.base.LarkWebView;
import com.bytedance.ee.larkwebview.base.actionmode.ActionModeHandler;
import com.ss.android.lark.browser.interfaces.IWebContentReceiver;
import com.ss.android.lark.log.Log;

import org.json.JSONObject;

/**
 * The web container's JS bridge, window.Lark_Bridge: the container's own scripts call native code
 * through it (page content they read, text the user selected). Calls are handled on the main thread.
 */
public class WebContainerJsBridge {
    public static final String JS_NAME = "Lark_Bridge";
    private static final String TAG = "WebContainerJsBridge";

    private final LarkWebView webView;
    private final IWebContentReceiver contentReceiver;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebContainerJsBridge(LarkWebView webView, IWebContentReceiver contentReceiver) {
        this.webView = webView;
        this.contentReceiver = contentReceiver;
    }

    /** A call of {apiName, data}; "device.js.read.content" carries {id, content, error}. */
    @JavascriptInterface
    public void invokeNative(String params) {
        // WebView calls JavascriptInterface methods on a background thread, so the work is posted
        // to the main thread, where calls run in the order they were posted.
        mainHandler.post(() -> dispatch(params));
    }

    @JavascriptInterface
    public void onWebViewTextSelected(String title, String text) {
        mainHandler.post(() -> {
            // The service is looked up on every call, so a handler registered after this bridge
            // was built is still found; with no handler the selection is dropped.
            ActionModeHandler handler = webView.getServiceManager().findService(ActionModeHandler.class);
            if (handler != null) {
                handler.onTextSelected(title, text);
            }
        });
    }

    /**
     * isNull is true for a missing key or a JSON null, so either one reaches the receiver as Java
     * null. For {"apiName":"device.js.read.content","data":{"id":"a","content":"x"}} the receiver
     * gets ("a", "x", null).
     */
    void dispatch(String params) {
        try {
            JSONObject call = new JSONObject(params);
            JSONObject data = call.optJSONObject("data");
            if ("device.js.read.content".equals(call.optString("apiName")) && data != null) {
                contentReceiver.onWebContentData(data.optString("id", null),
                        data.isNull("content") ? null : data.optString("content"),
                        data.isNull("error") ? null : data.optString("error"));
            } else {
                Log.w(TAG, "unknown api " + call.optString("apiName"));
            }
        } catch (Exception e) {
            // Catches malformed JSON and anything the receiver throws, so nothing escapes into the
            // main looper.
            Log.e(TAG, "bad call", e);
        }
    }
}
