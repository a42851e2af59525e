package com.ss.android.lark.chat.entity.chat

/** How a chat stands in its team. */
enum class TeamChatType(val value: Int) {
    UNKNOWN(0),
    DEFAULT(1),
    PRIVATE(2),
    OPEN(3);

    companion object {
        /** The type of the number; UNKNOWN for numbers it doesn't know. */
        @JvmStatic
        fun fromValue(value: Int): TeamChatType = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
