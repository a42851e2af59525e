package com.ss.android.lark.chat.entity.chat

import java.io.Serializable

/** Where a chat shows its banner, in the message list and in threads, and its name by locale. */
class BannerSetting(
    val chatMessagePosition: Int?,
    val chatThreadPosition: Int?,
    val i18nNames: HashMap<String, String>
) : Serializable
