package com.norriren.framework.utils

import com.ss.android.lark.utils.StringUtils

/** Encrypts a value for logs and hit points, as the app's other reports do (StringUtils). */
object EncryptUtils {
    @JvmStatic
    fun encrypt(value: String?): String = StringUtils.encrypt(value)
}
