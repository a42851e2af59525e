/*
 * Adds chat-specific fields to the base result through plain getters and setters, with no checks
 * between them.
 */
package com.ss.android.lark.searchcommon.dto.info;

import com.ss.android.lark.chat.entity.chat.Chat;

/** A chat found by search. */
public class SearchChatInfo extends SearchBaseInfo {
    /**
     * Defaults to Chat.Type.UNKNOWN, so the type is null only if a caller passes null to the
     * setter.
     */
    private Chat.Type chatType = Chat.Type.UNKNOWN;
    private String p2pChatterId;
    private int userCount;

    public Chat.Type getChatType() {
        return chatType;
    }

    public void setChatType(Chat.Type chatType) {
        this.chatType = chatType;
    }

    public String getP2pChatterId() {
        return p2pChatterId;
    }

    public void setP2pChatterId(String p2pChatterId) {
        this.p2pChatterId = p2pChatterId;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
