package com.norriren.framework.utils

import com.ss.android.lark.utils.StringUtils2

/** Encrypts a value for logs and hit points, as the app's other reports do (StringUtils2). */
object EncryptUtils {
    @JvmStatic
    fun encrypt(value: String?): String = StringUtils2.encrypt(value)
}
