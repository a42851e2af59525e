/*
 * Converts dp to pixels through DimenUtils. The Int overload widens its value to Float first, and
 * convert is another name for the Float overload.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.plugin.menu.view

import android.content.Context
import com.ss.android.lark.piece.utils.DimenUtils

/**
 * dp to px for the menu and pin views.
 */
object MenuDpConverter {
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int = DimenUtils.dpToPx(dp, context)

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = DimenUtils.dpToPx(dp.toFloat(), context)

    @JvmStatic
    fun convert(dp: Float, context: Context): Int = dpToPx(dp, context)
}
