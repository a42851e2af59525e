package com.ss.android.lark.chat.entity.message;

/** A message as a chat window holds it, before it is turned into view objects. */
public class ChatMessage extends MessageInfo {
    public ChatMessage() {
    }

    public ChatMessage(Message message) {
        super(message);
    }
}
