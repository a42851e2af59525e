package com.ss.android.vc.irtc

/** Told as a render view starts and stops drawing frames. */
abstract class RtcRenderListener {
    open fun onBeginRender() {
    }

    open fun onBeginRender(vcVideoFrame: VcVideoFrame) {
        onBeginRender()
    }

    open fun onEndRender() {
    }

    open fun onRenderRelease() {
    }

    open fun onVideoFrameSizeChanged() {
    }

    open fun onRenderFrameInfo(frame: VcVideoFrame) {
    }

    open fun onLayoutChanged(display: RTCDisplay) {
    }
}
