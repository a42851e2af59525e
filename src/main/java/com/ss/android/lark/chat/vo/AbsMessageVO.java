package com.ss.android.lark.chat.vo;

import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;
import com.ss.android.lark.chat.entity.message.MessageStreamStatus;

/** The view object of one message in a list: the message, its content's view object and position. */
public abstract class AbsMessageVO<T> {
    private final MessageInfo messageInfo;
    private T contentVO;

    public AbsMessageVO(MessageInfo messageInfo, T contentVO) {
        this.messageInfo = messageInfo;
        this.contentVO = contentVO;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public Message getMessage() {
        return messageInfo == null ? null : messageInfo.getMessage();
    }

    public T getContentVO() {
        return contentVO;
    }

    public void setContentVO(T contentVO) {
        this.contentVO = contentVO;
    }

    /** contentVO under the name older callers use. */
    public T getContentVo() {
        return contentVO;
    }

    /** The message's id. */
    public String getId() {
        return getMessageId();
    }

    public String getMessageId() {
        Message message = getMessage();
        return message == null ? null : message.getId();
    }

    public String getChatId() {
        Message message = getMessage();
        return message == null ? null : message.getChatId();
    }

    public Message.Type getType() {
        Message message = getMessage();
        return message == null ? Message.Type.UNKNOWN : message.getType();
    }

    public int getPosition() {
        Message message = getMessage();
        return message == null ? 0 : message.getPosition();
    }

    public int getThreadPosition() {
        Message message = getMessage();
        return message == null ? 0 : message.getThreadPosition();
    }

    /** The My AI chat mode the message belongs to (0: the main chat). */
    public long getAiChatModeId() {
        return messageInfo.aIChatModeId;
    }

    public MessageStreamStatus getStreamStatus() {
        Message message = getMessage();
        return message == null ? null : message.getStreamStatus();
    }

    /** Whether the user (not the AI) sent the message. */
    public boolean isUserMessage() {
        Message message = getMessage();
        return message == null || message.getAiMessageType() == null;
    }

    /** The text the cell shows, when its view object is text; "" otherwise. */
    public String getContentText() {
        T content = getContentVO();
        return content instanceof CharSequence ? content.toString() : "";
    }
}
