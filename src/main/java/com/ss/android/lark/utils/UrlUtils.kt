package com.ss.android.lark.utils

/** Helpers over URLs. */
object UrlUtils {
    /** The URL without its query and fragment. */
    @JvmStatic
    fun stripQuery(url: String?): String = url?.substringBefore('#')?.substringBefore('?') ?: ""

    /** The URL as logs may show it: its scheme and host only. */
    @JvmStatic
    fun desensitize(url: String?): String {
        val uri = android.net.Uri.parse(url ?: return "")
        return if (uri.host == null) "" else "${uri.scheme}://${uri.host}"
    }
}
