/*
 * Makes the web view a nested-scrolling child by passing each NestedScrollingChild2 call to a
 * NestedScrollingChildHelper bound to this view. The helper finds the scrolling parent and relays
 * scroll distances to it.
 */
package com.ss.android.lark.inline.ai.ui.richtext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

import com.bytedance.ee.larkwebview.base.LarkWebView;
import com.bytedance.ee.larkwebview.monitor.webview.WebViewMonitorConfig;

/** A LarkWebView that takes part in nested scrolling, so it scrolls inside a scrolling panel. */
public class NSCLarkWebView extends LarkWebView implements NestedScrollingChild2 {
    private final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);

    public NSCLarkWebView(Context context, AttributeSet attrs, WebViewMonitorConfig monitorConfig) {
        super(context, attrs, monitorConfig);
        // Enabled on both the view and the helper so that the helper finds and reports to a
        // parent. With it off, the start and dispatch calls do nothing and return false.
        setNestedScrollingEnabled(true);
        helper.setNestedScrollingEnabled(true);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return helper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        helper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return helper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        // Returns whether a parent took part. If offsetInWindow is given, it receives how far this
        // view moved in the window.
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }
}
