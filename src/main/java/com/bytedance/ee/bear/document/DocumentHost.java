package com.bytedance.ee.bear.document;

import com.bytedance.ee.bear.browser.BrowserWeb;
import com.bytedance.ee.bear.browser.plugin.BasePlugin2;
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

    /** Offers a plugin to the others by the types it implements. */
    void register(BasePlugin2 plugin);

    /** The document's token (from its address) and owner (once known). */
    default DocumentMetadata getDocumentMetadata() {
        DocumentViewModel model = getDocumentViewModel();
        String token = model.getBearUrl() == null ? "" : model.getBearUrl().getToken();
        return new DocumentMetadata(token == null ? "" : token, model.getOwnerId());
    }

    /** The page's web view; null before the host's view is made and after it is destroyed. */
    DocBridgeWebViewV2 getWebView();

    /** The document's kind, where it was opened from and its title (the page's). */
    default DocumentInfo documentInfo() {
        DocBridgeWebViewV2 web = getWebView();
        return new DocumentInfo(getViewModel().getBearUrl(), web == null ? null : web.getTitle());
    }
}
