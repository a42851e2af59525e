package com.ss.android.lark.im.sdk.service;

/** The chat a page of messages is loaded for. */
public class EasterEggStatistics {
    private final String chatId;

    public EasterEggStatistics(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
