package com.ss.android.lark.mail.impl.uiframework.view.webview;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.bytedance.ee.larkwebview.base.LarkWebView;
import com.bytedance.ee.larkwebview.monitor.webview.WebViewMonitorConfig;

/**
 * The mail pages' base web view: by default it hands the input method a wrapper of the page's
 * input connection; a subclass that wraps the connection itself turns that off.
 */
public class BaseWebView2 extends LarkWebView {
    private boolean useInputWrapper = true;

    public BaseWebView2(Context context) {
        super(context, (WebViewMonitorConfig) null);
    }

    public void setUseInputWrapper(boolean useInputWrapper) {
        this.useInputWrapper = useInputWrapper;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return useInputWrapper && connection != null ? new InputConnectionWrapper(connection, true) : connection;
    }
}
