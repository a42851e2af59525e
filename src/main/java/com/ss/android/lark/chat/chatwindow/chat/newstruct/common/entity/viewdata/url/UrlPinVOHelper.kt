package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.viewdata.url

/** Link helpers for URL pins. */
object UrlPinVOHelper {
    /**
     * Gives the url with a scheme: one without "://" gets "https://" (from index start on), one
     * with a scheme is kept.
     */
    @JvmStatic
    fun fixUrl(url: String, start: Int): String {
        val rest = url.substring(start.coerceIn(0, url.length)).trim()
        return if (rest.contains("://")) rest else "https://$rest"
    }
}
