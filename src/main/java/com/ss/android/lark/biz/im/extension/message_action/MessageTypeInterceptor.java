package com.ss.android.lark.biz.im.extension.message_action;

import com.ss.android.lark.chat.entity.message.Message;

/** Blocks actions on messages of one type. */
public interface MessageTypeInterceptor extends MessageActionInterceptor {
    Message.Type getMessageType();
}
