package com.bytedance.ee.util.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/** Icons tinted with a colour (state list) resource. */
object IconHelper {
    @JvmStatic
    fun getTintedIcon(context: Context, drawableRes: Int, colorRes: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableRes)?.mutate()?.also {
            DrawableCompat.setTintList(it, AppCompatResources.getColorStateList(context, colorRes))
        }
}
