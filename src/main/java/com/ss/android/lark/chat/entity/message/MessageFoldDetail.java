package com.ss.android.lark.chat.entity.message;

/** A folded run of messages (like repeated stickers): its id, and where its last message stands. */
public class MessageFoldDetail {
    public String foldId;
    public long lastMessagePosition;
    public long lastMessageBadgeCount;

    public MessageFoldDetail(String foldId, long lastMessagePosition, long lastMessageBadgeCount) {
        this.foldId = foldId;
        this.lastMessagePosition = lastMessagePosition;
        this.lastMessageBadgeCount = lastMessageBadgeCount;
    }
}
