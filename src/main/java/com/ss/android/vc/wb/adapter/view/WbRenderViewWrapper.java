/*
 * Creates one whiteboard render view with the wrapper's context and adds it at full width and
 * height; getRenderView returns that same view.
 */
package com.ss.android.vc.wb.adapter.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds a whiteboard render view filling it. */
public class WbRenderViewWrapper extends FrameLayout {
    private final WbRenderView renderView;

    public WbRenderViewWrapper(Context context) {
        super(context);
        renderView = new WbRenderView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WbRenderView getRenderView() {
        return renderView;
    }
}
