package com.bytedance.ee.bear.bitable.common.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

/** Backgrounds of a colour with rounded corners (all four, or the top two only). */
object RoundedBackgroundFactory {
    @JvmStatic
    fun create(context: Context, radius: Int, colorRes: Int, topOnly: Boolean): Drawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        val r = radius.toFloat()
        if (topOnly) cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f) else cornerRadius = r
    }
}
