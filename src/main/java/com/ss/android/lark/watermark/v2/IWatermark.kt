package com.ss.android.lark.watermark.v2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.ss.android.lark.watermark.core.IAttachResultCallback
import com.ss.android.lark.watermark.core.IAttachToBitmapCallback
import com.ss.android.lark.watermark.dto.WatermarkInfo

/** The watermark as a library offers it: set its content, draw it over pages, layouts and bitmaps. */
interface IWatermark {
    fun init(context: Context)

    fun update(watermarkInfo: WatermarkInfo)

    fun get(): WatermarkInfo

    fun attachWatermark(activity: Activity, callback: IAttachResultCallback)

    fun attachWatermark(frameLayout: FrameLayout, callback: IAttachResultCallback)

    fun addWatermarkToBitmap(layoutSourceBitmap: Bitmap, callback: IAttachToBitmapCallback)

    fun detachWatermark(activity: Activity)

    fun detachWatermark(frameLayout: FrameLayout)
}
