package com.ss.android.vc.irtc

/** Where a rendered picture lies inside its view. */
class RTCDisplay(@JvmField val left: Int, @JvmField val top: Int, @JvmField val width: Int, @JvmField val height: Int)
