package com.ss.android.lark.parser.internal

import com.ss.android.lark.chat.entity.chat.Chat

/** Turns the server's chats into the IM module's chats. */
object ChatParser {
    /** The chats by id, with their type, the other chatter of a one-to-one chat, the user's membership and the owner. */
    @JvmStatic
    fun toChatMap(chats: Map<String, com.bytedance.lark.pb.basic.v1.Chat>): Map<String, Chat> =
        chats.mapValues { (id, pb) ->
            Chat().apply {
                this.id = id
                if (!pb.p2p_chatter_id.isNullOrEmpty()) p2pChatterId = pb.p2p_chatter_id
                pb.type?.let { type = Chat.Type.valueOf(it.value) }
                isMember = pb.is_member == true
                ownerId = pb.owner_id
            }
        }
}
