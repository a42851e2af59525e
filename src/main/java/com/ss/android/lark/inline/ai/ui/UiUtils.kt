package com.ss.android.lark.inline.ai.ui

import com.ss.android.lark.utils.LarkContext

/** Sizes of the inline AI's views. */
object UiUtils {
    /** A height the web page gives in CSS pixels, in the device's pixels. */
    fun convertHeight(height: Int): Int =
        (height * LarkContext.getApplication().resources.displayMetrics.density).toInt()
}
