/*
 * Shows a view as VISIBLE or hides it as GONE, and ignores a null view.
 */
package com.ss.android.lark.calendar.impl.utils

import android.view.View

/**
 * Views.
 */
object ViewUtils {
    fun setViewVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
