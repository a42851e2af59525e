package com.ss.android.lark.mail.impl.utils

import android.content.res.Configuration
import com.ss.android.lark.utils.LarkContext

/**
 * Dark mode of the mail pages: whether the app is dark, and whether the user reads mail in light
 * mode anyway.
 */
object DarkModeHelper {
    private const val KEY_READ_IN_LIGHT = "mail_read_in_light_mode"

    /** Mail pages follow the app's dark theme. */
    @JvmStatic
    fun isEnabled(): Boolean = true

    @JvmStatic
    fun isSystemDarkMode(): Boolean =
        LarkContext.getApplication().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isReadInLightMode(): Boolean = MailPreferences.getInstance().getBoolean(KEY_READ_IN_LIGHT, false)

    @JvmStatic
    fun setReadInLightMode(readInLight: Boolean) = MailPreferences.getInstance().putBoolean(KEY_READ_IN_LIGHT, readInLight)
}
