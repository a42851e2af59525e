package com.ss.android.vc.irtc

import android.graphics.RectF

/** Told when the picture's area in a surface changes. */
interface RtcSurfaceCallback {
    fun onRectUpdate(rect: RectF?)

    fun onBaseFrameRecal()
}
