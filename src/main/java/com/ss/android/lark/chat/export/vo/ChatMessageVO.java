package com.ss.android.lark.chat.export.vo;

/** A message view object as other modules see it. */
public interface ChatMessageVO<T> {
    String getMessageId();

    String getChatId();
}
