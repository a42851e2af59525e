package com.ss.android.lark.chat.export.vo;

import java.util.Objects;

/** The view object of a message's content; subclasses read what their view shows. */
public abstract class ChatContentVo<T> {
    /** The content this view object was made from. */
    protected final T content;

    public ChatContentVo(T content) {
        this.content = content;
    }

    /** Whether other shows the same content, so its view need not be bound again. */
    public boolean isSameContent(ChatContentVo<?> other) {
        return other != null && other.getClass() == getClass() && Objects.equals(content, other.content);
    }

    public boolean isContentSame(ChatContentVo<?> other) {
        return isSameContent(other);
    }

    /** The text that stands for the content, e.g. in a reply or a notification. */
    public String getText(ChatMessageVO<?> message) {
        return content == null ? "" : String.valueOf(content);
    }
}
