package com.ss.android.lark.calendar.impl.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The soft keyboard.
 */
object KeyboardUtils {
    /** Hides the keyboard that [view] (the focused view, or any view of the window) opened. */
    fun hideKeyboard(context: Context?, view: View?) {
        val token = view?.windowToken ?: return
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(token, 0)
    }
}
