package com.bytedance.ee.larkwebview.base.core;

import android.webkit.WebView;

/** Handles the loss of a web view's render process on devices before Android O. */
public interface RenderProcessGoneHandler {
    /** True when the loss was handled. */
    boolean handleRenderProcessGoneLegacy(WebView view);
}
