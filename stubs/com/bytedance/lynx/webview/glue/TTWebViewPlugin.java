package com.bytedance.lynx.webview.glue;

import android.os.Bundle;

/** Stand-in for the TTWebView kernel's plugin: the kernel sends it commands. */
public abstract class TTWebViewPlugin {
    protected final Object invoker;

    public TTWebViewPlugin(Object invoker) {
        this.invoker = invoker;
    }

    public abstract Object get(String key);

    public abstract boolean execute(String command, Bundle data);
}
