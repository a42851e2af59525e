package com.ss.android.lark.mail.impl.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Page helpers for list actions.
 */
object ClickListener {
    /** Hides the keyboard and closes the page, once there is nothing left on it. */
    @JvmStatic
    fun dismissKeyboard(activity: Activity) {
        val focus = activity.currentFocus ?: activity.window?.decorView
        if (focus != null) {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(focus.windowToken, 0)
        }
        activity.finish()
    }
}
