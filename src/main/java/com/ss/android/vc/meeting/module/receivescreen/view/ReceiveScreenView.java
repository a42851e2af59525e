/*
 * Holds the engine's render view as its single full-size child and tracks whether drawing is on.
 * Because of this flag, resumeRender and pauseRender tell the render listener only once per
 * change: onBeginRender when drawing goes from off to on, and onEndRender when it goes from on to
 * off. prepareRender resets the flag without telling anyone, so the next resumeRender reports a
 * begin again. The gesture, auto-render and visibility flags are only stored here for callers to
 * read back.
 */
package com.ss.android.vc.meeting.module.receivescreen.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.vc.irtc.RtcRenderListener;

/**
 * A received shared screen: the engine's render view wrapped with gesture (zoom, pan) handling and
 * render control.
 */
public class ReceiveScreenView extends FrameLayout {
    private final View renderer;
    private RtcRenderListener renderListener;
    private boolean autoRenderMode;
    /**
     * Gestures start enabled; every other flag starts false.
     */
    private boolean gestureEnable = true;
    private boolean rendering;
    public boolean onVisible;

    public ReceiveScreenView(Context context, View renderer) {
        super(context);
        this.renderer = renderer;
        // A null renderer leaves the view empty, and refreshRender then does nothing.
        if (renderer != null) {
            addView(renderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getRenderer() {
        return renderer;
    }

    public void setRtcEglRenderListener(RtcRenderListener listener) {
        this.renderListener = listener;
    }

    public RtcRenderListener getRtcEglRenderListener() {
        return renderListener;
    }

    public void setAutoRenderMode(boolean autoRenderMode) {
        this.autoRenderMode = autoRenderMode;
    }

    public boolean isAutoRenderMode() {
        return autoRenderMode;
    }

    public void setGestureEnable(boolean enable) {
        this.gestureEnable = enable;
    }

    public boolean isGestureEnable() {
        return gestureEnable;
    }

    public boolean getOnVisible() {
        return onVisible;
    }

    public void setOnVisible(boolean onVisible) {
        this.onVisible = onVisible;
    }

    public void prepareRender() {
        // Clears the flag without calling onEndRender, so the listener is not told of this stop.
        rendering = false;
    }

    /** Starts drawing again; the listener is told that rendering began. */
    public void resumeRender() {
        if (!rendering) {
            rendering = true;
            if (renderListener != null) {
                renderListener.onBeginRender();
            }
        }
    }

    public void pauseRender() {
        // A repeated pause, or one before any resume, does nothing and makes no callback.
        if (rendering) {
            rendering = false;
            if (renderListener != null) {
                renderListener.onEndRender();
            }
        }
    }

    public boolean isRendering() {
        return rendering;
    }

    public void refreshRender() {
        if (renderer != null) {
            renderer.invalidate();
        }
    }
}
