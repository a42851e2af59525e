package com.ss.android.lark.mail.impl.mailtoolbar;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.ee.bear.middleground.docsdk.BridgeWebViewClient;

import org.json.JSONObject;

import java.util.Map;

/**
 * The web view of the compose editor that the inline AI works in: a documents editor page whose
 * start values and editable state are handed to the page's script.
 */
public class ComposeWebView2 extends ComposeWebView {
    public ComposeWebView2(Context context) {
        super(context);
    }

    public WebView getWebView() {
        return this;
    }

    public void setBridgeWebViewClient(BridgeWebViewClient client) {
        setWebViewClient(client);
    }

    /** The editor's start values (user, environment, display). */
    public void setInitParams(Map<String, String> params) {
        evaluateJavascript("window.setInitParams && window.setInitParams(" + new JSONObject(params) + ")", null);
    }

    public void setEditable(boolean editable) {
        evaluateJavascript("window.setEditable && window.setEditable(" + editable + ")", null);
    }
}
