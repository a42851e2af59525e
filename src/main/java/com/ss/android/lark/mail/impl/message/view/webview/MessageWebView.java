/*
 * A web view with JavaScript on from either constructor. It passes each of its scrolls and touches
 * to a listener that may be set at any time.
 */
package com.ss.android.lark.mail.impl.message.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.ss.android.lark.mail.impl.uiframework.view.webview.WebViewTouchListener;

/**
 * The web view that shows a thread's messages; it tells a listener of its scrolls and touches.
 */
public class MessageWebView extends WebView {
    private WebViewTouchListener touchListener;

    public MessageWebView(Context context) {
        super(context);
        init();
    }

    public MessageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
    }

    public void setWebViewTouchListener(WebViewTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener hears of a scroll after the web view has handled it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (touchListener != null) {
            touchListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees each touch before the web view does, and the result is the web view's
        // own either way.
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
