package com.ss.android.lark.edit.keyboard.utils

import android.content.Context
import com.norriren.framework.utils.KeyboardUtils

object KeyboardUtils2 {
    /** Hides the soft keyboard of the context's window. */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        KeyboardUtils.hideKeyboard(context)
    }
}
