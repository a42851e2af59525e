package com.bytedance.ee.larkwebview.base.core;

import android.content.Context;

/** What a web view's clients are given about the view they serve. */
public interface ClientContext {
    Context getWebViewContext();
}
