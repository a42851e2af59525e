package com.bytedance.ee.bear.document;

import com.bytedance.ee.bear.browser.BrowserWeb;
import com.bytedance.ee.bear.browser.plugin.PluginHost;

/**
 * The host of one open document: its view model and its page, which the plugins reach.
 */
public interface DocumentHost extends PluginHost {
    DocumentViewModel getViewModel();

    default DocumentViewModel getDocumentViewModel() {
        return getViewModel();
    }

    BrowserWeb getBrowser();

    /** The page's web view; null before the host's view is made and after it is destroyed. */
    DocBridgeWebViewV2 getWebView();
}
