package com.ss.android.vc.irtc

/** One encoding of a published stream. */
class StreamDescription(@JvmField val width: Int, @JvmField val height: Int, @JvmField val frameRate: Int = 15)
