package com.ss.android.lark.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

/** Snapshots of views. */
object ViewBitmapUtils {
    /** The view as drawn now; null when it has no size yet. */
    @JvmStatic
    fun captureView(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** The bitmap drawn over [background]; the bitmap itself when there is no background. */
    @JvmStatic
    fun applyBackground(bitmap: Bitmap, background: Drawable?): Bitmap {
        if (background == null) return bitmap
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        background.setBounds(0, 0, bitmap.width, bitmap.height)
        background.draw(canvas)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return result
    }
}
