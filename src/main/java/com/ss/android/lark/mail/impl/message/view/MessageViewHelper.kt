package com.ss.android.lark.mail.impl.message.view

import android.app.Activity
import android.view.ViewGroup

/**
 * Helps message pages lay out their title bars.
 */
object MessageViewHelper {
    /** Keeps the right part of the title bar clear of the screen edge, for the page's actions. */
    @JvmStatic
    fun bindRightLayout(rightLayout: ViewGroup, activity: Activity) {
        val margin = (activity.resources.displayMetrics.density * 4).toInt()
        rightLayout.setPadding(rightLayout.paddingLeft, rightLayout.paddingTop, rightLayout.paddingRight + margin, rightLayout.paddingBottom)
    }
}
