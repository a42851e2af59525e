package com.ss.android.vc.irtc

/** A resolution the local video is sent in. */
class VideoSolution(@JvmField val width: Int, @JvmField val height: Int, @JvmField val fps: Int, @JvmField val maxKbps: Int) {
    /** The short side, as resolutions are named (720 for 1280x720). */
    val res: Int get() = minOf(width, height)
}
