package com.ss.android.lark.utils

/** URLs as logs may show them: without their query, which can hold tokens. */
object UrlLogUtil {
    @JvmStatic
    fun toSafeUrl(url: String?): String = UrlUtils.stripQuery(url)
}
