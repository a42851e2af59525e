package com.ss.android.lark.chat.utils;

import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.statistics.extensions.StatisticsEvent;

/** Keeps the chat that the foreground chat window shows. */
public final class ChatUtils2 {
    private static volatile Chat currentChat;

    private ChatUtils2() {
    }

    /** The chat of the chat window in front; null when none is open. */
    public static Chat getCurrentChat() {
        return currentChat;
    }

    /** Set by the chat window when it comes to the front, cleared (null) when it leaves. */
    public static void setCurrentChat(Chat chat) {
        currentChat = chat;
    }

    /** The statistics parameters naming a chat. */
    public static StatisticsEvent getChatParams(String chatId) {
        return StatisticsEvent.of("chat_id", chatId == null ? "" : chatId);
    }
}
