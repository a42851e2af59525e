package com.ss.android.lark.watermark.v2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.core.api.watermark.WatermarkCallback
import com.ss.android.lark.watermark.WatermarkModule
import com.ss.android.lark.watermark.core.IAttachResultCallback
import com.ss.android.lark.watermark.dto.WatermarkInfo

/**
 * Draws the watermark over pages, dialogs, layouts and views. "global" picks the global stream
 * (text only while the visible watermark is on) over the partial one.
 */
interface WatermarkService {
    fun getWatermarkInfo(context: Context): WatermarkInfo

    fun attachToActivity(activity: Activity, global: Boolean, callback: IAttachResultCallback?)

    fun attachToDialog(dialog: Dialog, global: Boolean)

    fun attachToLayout(frameLayout: FrameLayout, global: Boolean, callback: IAttachResultCallback?)

    fun attachToView(view: View)

    fun detachFromActivity(activity: Activity)

    fun detachFromLayout(frameLayout: FrameLayout)

    fun loadWatermarkDrawable(context: Context, color: Int, textSize: Float, callback: IGetDataCallback<Drawable>)

    fun addWatermarkCallback(callback: WatermarkCallback)

    fun removeWatermarkCallback(callback: WatermarkCallback)

    /** Starts the watermark when it hasn't started yet; the listener is told when it is reset. */
    fun addWatermarkListener(listener: WatermarkModule.WatermarkListener?)

    fun reset()

    fun getWatermarkLevel(): Int
}

/** Fetches the watermark again. */
interface WatermarkUpdater {
    fun update()
}
