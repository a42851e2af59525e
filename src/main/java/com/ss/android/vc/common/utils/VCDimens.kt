/*
 * Forwards dp conversion, color state list and dimension lookups to ViewUtils, which reads the app
 * context's resources.
 */
package com.ss.android.vc.common.utils

import android.content.res.ColorStateList

object VCDimens {
    @JvmStatic
    fun dp2px(dp: Int): Int = ViewUtils.dp2px(dp)

    @JvmStatic
    fun getColorStateList(colorRes: Int): ColorStateList? = ViewUtils.getColorStateList(colorRes)

    @JvmStatic
    fun getDimensionPixel(dimenRes: Int): Int = ViewUtils.getDimen(dimenRes)
}
