package com.ss.android.lark.chat.export.entity.message;

/** A message's content type as the IM module exports it to other modules. */
public enum MessageType {
    UNKNOWN,
    TEXT,
    POST,
    IMAGE,
    AUDIO,
    MEDIA,
    STICKER,
    SYSTEM,
    CARD,
    FOLDER,
    VIDEO_CHAT
}
