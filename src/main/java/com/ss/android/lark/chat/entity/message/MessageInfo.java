package com.ss.android.lark.chat.entity.message;

import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.export.entity.message.Content;

import java.io.Serializable;

/** A message with the chat it is in and its sender. */
public class MessageInfo implements Serializable {
    private Message message;
    private Chat chat;
    private Chatter chatter;
    private boolean cardMode;
    /** The My AI chat mode the message belongs to; 0 for none. */
    public long aIChatModeId;

    public MessageInfo() {
    }

    /** The message, in the chat mode it belongs to. */
    public MessageInfo(Message message) {
        this.message = message;
        this.aIChatModeId = message == null ? 0 : message.getAiChatModeId();
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /** The message's id. */
    public String getId() {
        return message == null ? null : message.getId();
    }

    /** The message's content. */
    public Content getContent() {
        return message == null ? null : message.getContent();
    }

    /** Whether the message shows URL previews. */
    public boolean hasPreview() {
        Content content = getContent();
        return content instanceof com.ss.android.lark.chat.entity.message.content.BaseTextContent
                && !((com.ss.android.lark.chat.entity.message.content.BaseTextContent<?>) content).getPreviewHangPoints().isEmpty();
    }

    /** Whether the message's URL previews show as cards rather than inline. */
    public boolean isCardMode() {
        return cardMode;
    }

    public void setCardMode(boolean cardMode) {
        this.cardMode = cardMode;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    /** The sender. */
    public Chatter getChatter() {
        return chatter;
    }

    public void setChatter(Chatter chatter) {
        this.chatter = chatter;
    }

    public long getAIChatModeId() {
        return aIChatModeId;
    }

    public void setAIChatModeId(long aiChatModeId) {
        this.aIChatModeId = aiChatModeId;
    }
}
