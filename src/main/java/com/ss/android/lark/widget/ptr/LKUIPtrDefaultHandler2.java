package com.ss.android.lark.widget.ptr;

import android.view.View;

/**
 * The usual handler: a refresh may start while the content is at its top, a load while it is at
 * its bottom; loading more does nothing unless overridden.
 */
public abstract class LKUIPtrDefaultHandler2 implements LKUIPtrFrameLayout.PtrHandler {
    @Override
    public boolean checkCanDoRefresh(LKUIPtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoLoadMore(LKUIPtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }

    @Override
    public void onLoadMoreBegin(LKUIPtrFrameLayout frame) {
    }
}
