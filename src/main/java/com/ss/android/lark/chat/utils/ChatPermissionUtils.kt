package com.ss.android.lark.chat.utils

import com.ss.android.lark.chat.entity.chat.Chat

/** What members may do with a chat's messages. */
object ChatPermissionUtils {
    /** Images of a chat in restricted mode cannot be saved as stickers. */
    @JvmStatic
    fun isStickerAllowed(chat: Chat?): Boolean = chat?.isRestrictedMode != true
}
