package com.ss.android.lark.chat.entity.message;

import java.io.Serializable;

/** Names a message: its id and the chat it is in. */
public class MessageIdentity implements Serializable {
    private final String messageId;
    private final String chatId;

    public MessageIdentity(String messageId, String chatId) {
        this.messageId = messageId;
        this.chatId = chatId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getChatId() {
        return chatId;
    }
}
