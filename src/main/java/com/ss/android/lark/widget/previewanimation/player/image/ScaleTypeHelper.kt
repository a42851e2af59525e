package com.ss.android.lark.widget.previewanimation.player.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.widget.ImageView

/** Helpers of the image transform player: scale types by number, drawables through parcels. */
internal object ScaleTypeHelper {
    fun toScaleType(ordinal: Int): ImageView.ScaleType =
        ImageView.ScaleType.values().getOrElse(ordinal) { ImageView.ScaleType.FIT_CENTER }

    /** Reads the drawable DrawableParcelWriter wrote; an empty drawable when there is none. */
    fun readDrawable(parcel: Parcel): Drawable {
        val bitmap = parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader)
        return if (bitmap != null) BitmapDrawable(Resources.getSystem(), bitmap) else ColorDrawable(Color.TRANSPARENT)
    }

    /** Gives the drawable the bounds of its own size, which the transform is computed on. */
    fun prepareDrawable(drawable: Drawable) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), drawable.intrinsicHeight.coerceAtLeast(0))
    }
}
