package com.ss.android.vc.meeting.module.render

import com.ss.android.vc.irtc.RTCDisplay
import com.ss.android.vc.irtc.RtcRenderListener
import com.ss.android.vc.irtc.VcVideoFrame
import java.lang.ref.WeakReference

/**
 * A render listener that holds its target weakly: the engine's render callbacks reach the target
 * while it lives and are dropped after.
 */
abstract class WeakRenderListener<T : Any>(val tag: String, target: T) : RtcRenderListener() {
    private val targetRef = WeakReference(target)

    abstract fun onBeginRender(target: T)

    abstract fun onEndRender(target: T)

    open fun onLayoutChanged(target: T, display: RTCDisplay) {
    }

    override fun onBeginRender() {
        targetRef.get()?.let { onBeginRender(it) }
    }

    override fun onBeginRender(vcVideoFrame: VcVideoFrame) {
        onBeginRender()
    }

    override fun onEndRender() {
        targetRef.get()?.let { onEndRender(it) }
    }

    override fun onLayoutChanged(display: RTCDisplay) {
        targetRef.get()?.let { onLayoutChanged(it, display) }
    }
}
