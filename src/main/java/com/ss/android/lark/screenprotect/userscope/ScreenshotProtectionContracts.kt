package com.ss.android.lark.screenprotect.userscope

import com.ss.android.lark.security.compliance.api.params.ScreenshotProtectionUser

/** Told when another module (video conference) switches the protection on or off. */
interface ScreenProtectCallback {
    fun onSwitchChanged(enable: Boolean)
}

/** Whether screenshots are banned now, and by whom. */
interface ScreenshotProtectionState {
    fun isScreenshotBanned(): Boolean

    fun isSwitchFromCurrentApp(): Boolean

    fun isSwitchFromAdmin(): Boolean
}

/** Starts the screenshot protection, and takes businesses' own bans. */
interface ScreenshotProtectionInitializer {
    fun init()

    fun setUserSwitch(user: ScreenshotProtectionUser, banned: Boolean)
}
