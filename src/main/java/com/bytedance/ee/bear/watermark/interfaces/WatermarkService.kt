package com.bytedance.ee.bear.watermark.interfaces

import android.widget.FrameLayout

/** The documents' watermark: drawn over a layout (a page, a popup's content). */
interface WatermarkService {
    fun addWatermark(layout: FrameLayout)
}
