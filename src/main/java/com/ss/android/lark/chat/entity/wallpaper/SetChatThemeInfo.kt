package com.ss.android.lark.chat.entity.wallpaper

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.pb.entities.ChatTheme
import java.io.Serializable

/** The chats whose theme was set, and the themes by id, as the server answered. */
class SetChatThemeInfo(
    val chats: Map<String, Chat>,
    val chatThemes: Map<String, ChatTheme>
) : Serializable
