/*
 * Shows an indeterminate spinner centred in the frame. The pull container's refresh callbacks show
 * it when a refresh begins and remove it from layout (GONE) when it completes.
 */
package com.ss.android.lark.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ss.android.lark.widget.ptr.LKUIPtrFrameLayout;

/** The spinner that a pull container shows while it refreshes or loads more. */
public class ChatWindowPtrLoadingHeader extends FrameLayout implements LKUIPtrFrameLayout.PtrUIHandler {
    private final ProgressBar progressBar;

    public ChatWindowPtrLoadingHeader(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public boolean isLoading() {
        // Before any callback, this returns true, because a view starts out VISIBLE.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onUIRefreshBegin(LKUIPtrFrameLayout frame) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(LKUIPtrFrameLayout frame) {
        setVisibility(GONE);
    }
}
