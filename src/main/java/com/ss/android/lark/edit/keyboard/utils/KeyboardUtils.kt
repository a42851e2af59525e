package com.ss.android.lark.edit.keyboard.utils

import android.content.Context

object KeyboardUtils {
    /** Hides the soft keyboard of the context's window. */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        com.norriren.framework.utils.KeyboardUtils.hideKeyboard(context)
    }
}
