package com.ss.android.lark.mail.impl.utils

import com.ss.android.lark.utils.UIHelper

/**
 * Colours of the mail pages' avatars and icons, in the app's current theme.
 */
object AvatarColorHelper {
    @JvmStatic
    fun getColor(colorRes: Int): Int = UIHelper.getColor(colorRes)
}
