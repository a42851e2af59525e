package com.bytedance.ee.larkwebview.base.client;

import android.webkit.WebChromeClient;

import com.bytedance.ee.larkwebview.base.host.LarkWebViewHost;

/** A WebChromeClient that knows the page container it serves. */
public class LarkWebChromeClient extends WebChromeClient {
    protected final LarkWebViewHost host;

    public LarkWebChromeClient(LarkWebViewHost host) {
        this.host = host;
    }
}
