package com.ss.android.lark.ttwebview.callback;

import java.util.Set;

/** Hears the bytes that the web view kernel's connections move. */
public interface TTWebViewTrafficCallback {
    void onWebViewTrafficStatCallback(String key, long uid, long bytesRx, long bytesTx, Set<String> tags);
}
