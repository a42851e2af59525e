package com.norriren.component.card.action

import android.content.Context
import android.net.Uri

/** Keeps cards from opening URLs that must not be opened from a card. */
object CardUrlInterceptor {
    private val BLOCKED_SCHEMES = setOf("javascript", "file", "content", "data")

    /** True when the URL is blank or of a scheme that cards may not open. */
    @JvmStatic
    fun interceptUrl(context: Context?, url: String?): Boolean {
        if (url.isNullOrBlank()) return true
        val scheme = Uri.parse(url.trim()).scheme?.lowercase() ?: return false
        return scheme in BLOCKED_SCHEMES
    }
}
