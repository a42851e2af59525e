/*
 * Turns a drawable into a bitmap for a parcel; ScaleTypeHelper.readDrawable reads it back as a
 * BitmapDrawable.
 */
package com.ss.android.lark.widget.previewanimation.toolkit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel

/** Writes a drawable to a parcel as a bitmap of its size (read back as a BitmapDrawable). */
class DrawableParcelWriter(private val drawable: Drawable) {
    fun write(parcel: Parcel) {
        val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
            drawable.bitmap
        } else {
            // Drawables without a size, such as a ColorDrawable reporting -1, get a 1x1 bitmap,
            // since createBitmap rejects a width or height of 0 or less.
            val width = drawable.intrinsicWidth.coerceAtLeast(1)
            val height = drawable.intrinsicHeight.coerceAtLeast(1)
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
            }
        }
        parcel.writeParcelable(bitmap, 0)
    }
}
