package com.ss.android.vc.irtc

/** One video frame the engine rendered: its stream, size, time and rotation. */
class VcVideoFrame(
    @JvmField val streamId: String?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val timestamp: Long,
    @JvmField val rotation: Int
)
