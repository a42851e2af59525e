package com.ss.android.lark.calendar.impl.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Drawables and bitmaps of the calendar's views.
 */
object BitmapUtils {
    /**
     * A rectangle filled with [color] whose corners have the four radii (top-left, top-right,
     * bottom-right, bottom-left), with a [strokeWidth] border in [strokeColor] and a size of
     * [width] x [height].
     */
    fun getCustomCornerColorDrawable(color: Int, radii: FloatArray, strokeWidth: Int, strokeColor: Int, width: Int, height: Int): Drawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3])
            setStroke(strokeWidth, strokeColor)
            setSize(width, height)
        }
    }

    /** The drawable resource as a bitmap of [sizeDp] square, or null when it can't be loaded. */
    fun loadBitmap(context: Context, resId: Int, sizeDp: Int): Bitmap? {
        val size = DimenUtils.dp2px(sizeDp)
        return ContextCompat.getDrawable(context, resId)?.toBitmap(size, size)
    }
}
