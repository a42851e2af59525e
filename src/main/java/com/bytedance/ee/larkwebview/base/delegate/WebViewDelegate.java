package com.bytedance.ee.larkwebview.base.delegate;

import android.content.Context;

import com.bytedance.ee.larkwebview.base.LarkWebView;
import com.bytedance.ee.larkwebview.service.ServiceManager;

/**
 * What a web view client needs of the web view it serves: the view, its context and its services.
 */
public interface WebViewDelegate {
    LarkWebView getWebView();

    Context getWebViewContext();

    ServiceManager getServiceManager();
}
