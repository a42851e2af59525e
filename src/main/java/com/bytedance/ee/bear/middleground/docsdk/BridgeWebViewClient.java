package com.bytedance.ee.bear.middleground.docsdk;

import android.webkit.WebViewClient;

import com.bytedance.ee.larkwebview.base.delegate.WebViewDelegate;

import java.util.Map;

/**
 * The web view client of a documents editor page embedded in an app: it serves the web view of
 * its delegate, names the app the page is in, and hands the page's tracking events to the app.
 */
public class BridgeWebViewClient extends WebViewClient {
    private final WebViewDelegate delegate;

    public BridgeWebViewClient(WebViewDelegate delegate) {
        this.delegate = delegate;
    }

    /** The app the page is embedded in. */
    public DocsAppType getAppType() {
        return DocsAppType.DOCS;
    }

    /** A tracking event of the page; the app reports it. */
    public void onTrackEvent(String eventName, Map<String, String> params) {
    }
}
