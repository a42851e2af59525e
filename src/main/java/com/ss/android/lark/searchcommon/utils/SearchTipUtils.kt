package com.ss.android.lark.searchcommon.utils

import android.content.Context
import com.norriren.component.universe_design.toast.UDToast

/** Shows the tips of search pages. */
object SearchTipUtils {
    @JvmStatic
    fun showTip(context: Context, textRes: Int) {
        UDToast.show(context, textRes)
    }
}
