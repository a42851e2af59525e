package com.bytedance.ee.larkwebview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The plain WebView the app's web views start from. */
public class BaseWebView extends WebView {
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets the pages of every web view of the app be inspected from a desktop browser. */
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
