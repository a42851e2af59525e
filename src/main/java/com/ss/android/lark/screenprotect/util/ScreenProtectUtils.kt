package com.ss.android.lark.screenprotect.util

import com.ss.android.lark.screenprotect.userscope.ScreenshotProtectionState

/**
 * Tells pages that show their own windows (dialogs) whether screenshots are banned for the user.
 * The user's screenshot protection registers its state here when it starts; until then nothing
 * is banned.
 */
object ScreenProtectUtils {
    @Volatile
    private var state: ScreenshotProtectionState? = null

    @JvmStatic
    fun register(state: ScreenshotProtectionState?) {
        this.state = state
    }

    @JvmStatic
    fun isScreenProtectEnabled(): Boolean = state?.isScreenshotBanned() == true
}
