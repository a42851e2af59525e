package com.ss.android.lark.biz.im.api.extension.chat_window;

import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.ChatChatter;
import com.ss.android.lark.chat.entity.chatter.Chatter;

/** What a chat window opened with: the chat and, in a one-to-one chat, the other chatter. */
public class ChatInitParams {
    private final Chat chat;
    private final Chatter chatter;
    private final ChatChatter chatChatter;

    public ChatInitParams(Chat chat, Chatter chatter, ChatChatter chatChatter) {
        this.chat = chat;
        this.chatter = chatter;
        this.chatChatter = chatChatter;
    }

    public Chat getChat() {
        return chat;
    }

    public Chatter getChatter() {
        return chatter;
    }

    public ChatChatter getChatChatter() {
        return chatChatter;
    }
}
