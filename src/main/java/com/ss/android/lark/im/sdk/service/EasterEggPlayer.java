package com.ss.android.lark.im.sdk.service;

import com.ss.android.lark.chat.entity.chat.Chat;

/** The chat, and its type, whose unread mentions are loaded. */
public class EasterEggPlayer {
    private final String chatId;
    private final Chat.Type chatType;

    public EasterEggPlayer(String chatId, Chat.Type chatType) {
        this.chatId = chatId;
        this.chatType = chatType;
    }

    public String getChatId() {
        return chatId;
    }

    public Chat.Type getChatType() {
        return chatType;
    }
}
