package com.ss.android.lark.chat.entity.chat;

import java.io.Serializable;

/** A chat: one-to-one, group or topic group. */
public class Chat implements Serializable {
    private String id;
    private String name;
    private Type type = Type.UNKNOWN;
    private String imageKey;
    private String ownerId;
    private String p2pChatterId;
    private int userCount;
    private boolean secret;
    private boolean frozen;
    private boolean onCall;
    private boolean thread;
    private boolean aiChat;
    /** Whether the user is a member, and whether anyone may find and join it. */
    private boolean member;
    private boolean publicChat;
    /** Restricted mode: members may not copy, forward or save the chat's content. */
    private boolean restrictedMode;

    public enum Type {
        UNKNOWN, P2P, GROUP, TOPIC_GROUP, THREAD_DETAIL;

        /** The type of the server's chat type number (P2P 1, GROUP 2, TOPIC_GROUP 3); UNKNOWN for others. */
        public static Type valueOf(int value) {
            return value > 0 && value < THREAD_DETAIL.ordinal() ? values()[value] : UNKNOWN;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type == null ? Type.UNKNOWN : type;
    }

    /** The avatar image of the chat. */
    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /** The other member of a one-to-one chat. */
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

    public boolean isP2PChat() {
        return type == Type.P2P;
    }

    public boolean isGroup() {
        return type == Type.GROUP || type == Type.TOPIC_GROUP;
    }

    /** A topic group, whose messages are threads. */
    public boolean isThread() {
        return thread || type == Type.TOPIC_GROUP;
    }

    public void setThread(boolean thread) {
        this.thread = thread;
    }

    /** A chat with the My AI assistant. */
    public boolean isAIChat() {
        return aiChat;
    }

    public void setAIChat(boolean aiChat) {
        this.aiChat = aiChat;
    }

    /** An end-to-end encrypted chat. */
    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    /** A disbanded group, kept read-only. */
    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /** A customer-service (on-call) chat. */
    public boolean isOnCall() {
        return onCall;
    }

    public void setOnCall(boolean onCall) {
        this.onCall = onCall;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isPublic() {
        return publicChat;
    }

    public void setPublic(boolean publicChat) {
        this.publicChat = publicChat;
    }

    public boolean isRestrictedMode() {
        return restrictedMode;
    }

    public void setRestrictedMode(boolean restrictedMode) {
        this.restrictedMode = restrictedMode;
    }
}
