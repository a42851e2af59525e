package com.bytedance.ee.util.ui

import android.content.res.ColorStateList
import android.widget.ImageView

/** Tints an icon with a colour resource. */
object TintUtils {
    @JvmStatic
    fun setTint(imageView: ImageView, colorRes: Int) {
        imageView.imageTintList = ColorStateList.valueOf(imageView.context.getColor(colorRes))
    }
}
