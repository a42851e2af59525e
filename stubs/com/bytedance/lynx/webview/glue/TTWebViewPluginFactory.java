package com.bytedance.lynx.webview.glue;

/** Stand-in for the TTWebView kernel's plugin factory, known by name. */
public interface TTWebViewPluginFactory {
    String name();

    TTWebViewPlugin create(Object invoker);
}
