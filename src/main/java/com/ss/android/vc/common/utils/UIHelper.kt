/*
 * Forwards pixel, drawable and dimension lookups to ViewUtils, and the three mustacheFormat
 * overloads to the lark UIHelper of the same name.
 */
package com.ss.android.vc.common.utils

import android.graphics.drawable.Drawable

object UIHelper {
    @JvmStatic
    fun dpToPx(dp: Int): Int = ViewUtils.dp2px(dp)

    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = ViewUtils.getDrawable(resId)

    @JvmStatic
    fun getDimens(resId: Int): Int = ViewUtils.getDimen(resId)

    /**
     * Fully qualified because this object shares the name UIHelper.
     */
    @JvmStatic
    fun mustacheFormat(resId: Int): String = com.ss.android.lark.utils.UIHelper.mustacheFormat(resId)

    @JvmStatic
    fun mustacheFormat(resId: Int, key: String, value: String?): String = com.ss.android.lark.utils.UIHelper.mustacheFormat(resId, key, value)

    @JvmStatic
    fun mustacheFormat(resId: Int, values: Map<String, String>): String = com.ss.android.lark.utils.UIHelper.mustacheFormat(resId, values)
}
