package com.ss.android.lark.chat.vo;

import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.message.MessageInfo;

/** The view object of a message in a chat window. */
public class ChatMessageVO<T> extends AbsMessageVO<T> implements com.ss.android.lark.chat.export.vo.ChatMessageVO<T> {
    public ChatMessageVO(MessageInfo messageInfo, T contentVO) {
        super(messageInfo, contentVO);
    }

    public long getAiChatModeId() {
        MessageInfo info = getMessageInfo();
        return info == null ? 0L : info.getAIChatModeId();
    }

    /** A thread's root message, whose replies open as a thread. */
    public boolean isThreadRoot() {
        Message message = getMessage();
        return message != null && message.getThreadMessageType() == Message.ThreadMessageType.THREAD_ROOT_MESSAGE;
    }

    public Message.SyncToChatMessageType getSyncToChatMessageType() {
        Message message = getMessage();
        return message == null ? Message.SyncToChatMessageType.UNKNOWN : message.getSyncToChatMessageType();
    }

    /** The id of the thread's root message, or null outside a thread. */
    public String getRootId() {
        Message message = getMessage();
        return message == null ? null : message.getRootId();
    }

    public long getSyncSourceId() {
        Message message = getMessage();
        return message == null ? 0L : message.getSyncSourceId();
    }
}
