package com.ss.android.lark.chat.entity.message.content;

import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.export.entity.message.Content;

/** The body of a group card message: the group shared, the token to join it and until when. */
public class ShareGroupChatContent extends Content {
    /** Why joining the group would fail (NORMAL when it wouldn't). */
    public enum GroupState {
        NORMAL, EXPIRED, DISSOLVED, FULL, NO_PERMISSION
    }

    private Chat chat = new Chat();
    private String joinToken = "";
    private long expireTime;
    private GroupState joinChatErrState = GroupState.NORMAL;

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public String getJoinToken() {
        return joinToken;
    }

    public void setJoinToken(String joinToken) {
        this.joinToken = joinToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public GroupState getJoinChatErrState() {
        return joinChatErrState;
    }

    public void setJoinChatErrState(GroupState joinChatErrState) {
        this.joinChatErrState = joinChatErrState;
    }
}
