package com.ss.android.lark.screenprotect.utils

import android.view.WindowManager
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle

/**
 * Whether the screen the user is on bans screenshots (its window is secure), so that what it
 * shows on top, such as a dialog, is protected the same way.
 */
object ScreenProtectUtils {
    @JvmStatic
    fun isProtectEnabled(): Boolean {
        val flags = AppLifecycle.getInstance().topActivity?.window?.attributes?.flags ?: return false
        return flags and WindowManager.LayoutParams.FLAG_SECURE != 0
    }
}
