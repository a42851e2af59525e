package com.bytedance.ee.bear.watermark

import android.widget.FrameLayout
import com.bytedance.ee.bear.watermark.interfaces.WatermarkService
import com.ss.android.lark.watermark.v2.WatermarkFactory

/** Draws the documents' watermark with the app's watermark (the partial stream). */
class WatermarkServiceImpl : WatermarkService {
    override fun addWatermark(layout: FrameLayout) {
        WatermarkFactory.getService().attachToLayout(layout, false, null)
    }
}
