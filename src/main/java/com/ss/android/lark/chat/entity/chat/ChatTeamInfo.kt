package com.ss.android.lark.chat.entity.chat

import java.io.Serializable

/** The team a chat belongs to, how the chat stands in it, and whether members can find it. */
class ChatTeamInfo(
    val teamId: Long,
    val teamChatType: TeamChatType,
    val discoverable: Boolean?
) : Serializable
