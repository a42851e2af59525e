package com.ss.android.lark.mail.impl.message.view.feed

/**
 * What a message of a sender's feed card carries besides itself: its thread and labels, whether
 * the sender is external, and the sender's name and avatar as the card shows them.
 */
data class FollowMessageExtra(
    val threadId: String?,
    val labelIds: List<String>?,
    val isExternal: Boolean?,
    val contactName: String?,
    val contactAvatarKey: String?
)
