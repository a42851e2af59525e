package com.bytedance.ee.larkwebview.base.client;

import android.webkit.WebViewClient;

import com.bytedance.ee.larkwebview.base.core.ClientContext;

/** A WebViewClient that knows the web view it serves. */
public class BaseWebViewClient extends WebViewClient {
    protected final ClientContext clientContext;

    public BaseWebViewClient(ClientContext clientContext) {
        this.clientContext = clientContext;
    }
}
