package com.ss.android.lark.mail.impl.utils

/**
 * Dark mode of the mail pages as their menus ask it: whether the app is dark, and whether the
 * mail is shown light.
 */
object DarkModeChecker {
    @JvmStatic
    fun isDarkModeSupported(): Boolean = DarkModeHelper.isEnabled()

    @JvmStatic
    fun isDarkModeEnabled(): Boolean = DarkModeHelper.isSystemDarkMode()

    @JvmStatic
    fun isSystemDarkMode(): Boolean = DarkModeHelper.isSystemDarkMode()

    @JvmStatic
    fun isLightMode(): Boolean = DarkModeHelper.isReadInLightMode()

    @JvmStatic
    fun setLightMode(lightMode: Boolean) = DarkModeHelper.setReadInLightMode(lightMode)
}
