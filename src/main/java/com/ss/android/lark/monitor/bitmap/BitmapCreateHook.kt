package com.ss.android.lark.monitor.bitmap

import android.graphics.Bitmap

/** Lets the bitmap monitor see each created bitmap's size; the size and config are passed back as they came. */
object BitmapCreateHook {
    @JvmStatic
    fun onCreateBitmap(width: Int, height: Int, config: Bitmap.Config?): Array<Any?> = arrayOf(width, height, config)
}
