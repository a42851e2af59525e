package com.ss.android.lark.notification.online.reaction.entity;

import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.notification.export.entity.Notice;

/** A notice that someone reacted to a message: the message and its chat. */
public class ReactionNotice extends Notice {
    /** The type of reaction notices. */
    public static final int TYPE = 4;

    private final Message message;
    private final Chat chat;

    public ReactionNotice(Message message, Chat chat) {
        this.message = message;
        this.chat = chat;
        this.type = TYPE;
    }

    public Message getMessage() {
        return message;
    }

    public Chat getChat() {
        return chat;
    }
}
