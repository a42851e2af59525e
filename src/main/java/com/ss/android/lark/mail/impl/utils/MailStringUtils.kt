package com.ss.android.lark.mail.impl.utils

import android.text.TextUtils
import com.ss.android.lark.utils.LarkContext
import java.io.File

/**
 * The mail module's strings: resources in the app's current language, with named placeholders
 * written as {{name}}.
 */
object MailStringUtils {
    @JvmStatic
    fun getString(resId: Int): String = LarkContext.getApplication().getString(resId)

    @JvmStatic
    fun getQuantityString(resId: Int, count: Int): String =
        LarkContext.getApplication().resources.getQuantityString(resId, count)

    /** The string with each {{key}} replaced by its value. */
    @JvmStatic
    fun formatString(resId: Int, key: String, value: String?): String =
        getString(resId).replace("{{$key}}", value ?: "")

    @JvmStatic
    fun icu(resId: Int, key: String, value: String?): String = formatString(resId, key, value)

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    @JvmStatic
    fun toFile(path: String): File = File(path)
}
