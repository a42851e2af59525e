package com.ss.android.lark.parser.internal

import com.ss.android.lark.chat.entity.chat.Chat

/** Turns the server's chats into the IM module's chats. */
object ChatParser {
    /** The chats by id; the server's chat carries no field the entity reads yet but its id. */
    @JvmStatic
    fun toChatMap(chats: Map<String, com.bytedance.lark.pb.basic.v1.Chat>): Map<String, Chat> =
        chats.mapValues { (id, _) -> Chat().apply { this.id = id } }
}
