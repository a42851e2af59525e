/*
 * A plain view whose touch handling can be switched off and which tracks whether it is showing.
 * Showing it redraws it; hiding it only clears the flag.
 */
package com.ss.android.vc.wb.adapter.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** The whiteboard's drawing surface; touches draw only while enabled. */
public class WbRenderView extends View {
    private boolean touchEventEnable = true;
    private boolean showing;

    public WbRenderView(Context context) {
        super(context);
    }

    public void setMTouchEventEnable(boolean enable) {
        this.touchEventEnable = enable;
    }

    public boolean isMTouchEventEnable() {
        return touchEventEnable;
    }

    public void onShow() {
        showing = true;
        invalidate();
    }

    public void onHide() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, super is skipped and false is returned, so the touch is left unconsumed
        // for the parent.
        return touchEventEnable && super.onTouchEvent(event);
    }
}
