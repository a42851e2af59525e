package com.ss.android.lark.forwardv2.impl.view.adapter

/**
 * A chat forwarded to lately, as the recent list shows it: the id it is picked by (the other
 * member's for a one-to-one chat), the chat, how it shows, and whether it is picked.
 */
class RecentTargetItem(
    val id: String,
    val chatId: String,
    val chatterId: String,
    val avatarKey: String?,
    val name: String?,
    var isSelected: Boolean,
    val isCrossTenant: Boolean,
    val isCipher: Boolean
)
