package com.ss.android.lark.mail.impl.utils

import com.ss.android.lark.mail.impl.MailManager

/**
 * The address of an avatar image on the app's image server.
 */
object AvatarUrlHelper {
    /** The url of the avatar at the size, or null without a key or image server. */
    @JvmStatic
    fun getAvatarUrl(avatarKey: String?, size: Int): String? {
        if (avatarKey.isNullOrEmpty()) return null
        val domain = MailManager.getInstance().getDomains("api").firstOrNull() ?: return null
        return "https://$domain/avatar/$avatarKey?size=$size"
    }
}
