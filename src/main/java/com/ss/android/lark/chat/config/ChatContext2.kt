package com.ss.android.lark.chat.config

/** How a chat lays out its message bubbles: the avatar's size and the list's side margin, in dp. */
interface ChatContext2 {
    fun getAvatarSize(): Int

    fun getHorizontalMargin(): Int
}
