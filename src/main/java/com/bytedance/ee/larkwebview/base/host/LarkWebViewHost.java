package com.bytedance.ee.larkwebview.base.host;

import com.bytedance.ee.larkwebview.base.LarkWebView;
import com.bytedance.ee.larkwebview.base.core.ClientContext;
import com.bytedance.ee.larkwebview.service.ServiceManager;

/** The page container of a web view: the view itself and its services. */
public interface LarkWebViewHost extends ClientContext {
    ServiceManager getServiceManager();

    LarkWebView getWebView();
}
