/*
 * Holds one chat tab as a mutable, serializable value: two ids, a name, a type, an icon key, a
 * payload string and the counters kept in Extra. create fills in the display fields of a new tab,
 * and the setters fill in the rest later.
 */
package com.ss.android.lark.chat.entity.chat;

import java.io.Serializable;

/** A tab at the top of a chat: a doc, a URL or the task list. */
public class ChatTab implements Serializable {
    private long id;
    private long serverId;
    private String name;
    /**
     * A tab built without create or setType reads as UNKNOWN.
     */
    private ChatTabType type = ChatTabType.UNKNOWN;
    private String iconKey;
    private String payloadString;
    /**
     * Starts non-null and setExtra keeps it so, so callers can read getExtra().getCount() without
     * a null check.
     */
    private Extra extra = new Extra();

    public enum ChatTabType {
        UNKNOWN, MESSAGE, DOC, URL, TASK
    }

    /** Counters shown on the tab. */
    public static class Extra implements Serializable {
        public int count;
        /** 1 when the tab shows a badge. */
        public int badge;

        public int getCount() {
            return count;
        }

        public int getBadge() {
            return badge;
        }
    }

    /** A new tab that the server has not given an id yet. */
    public static ChatTab create(String name, ChatTabType type, String iconKey, String payloadString) {
        // The new tab keeps id and serverId at 0 and gets a fresh Extra with count and badge at 0
        // until real values are set.
        ChatTab tab = new ChatTab();
        tab.name = name;
        tab.type = type;
        tab.iconKey = iconKey;
        tab.payloadString = payloadString;
        return tab;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ChatTabType getType() {
        return type;
    }

    public void setType(ChatTabType type) {
        this.type = type;
    }

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public String getPayloadString() {
        return payloadString;
    }

    public void setPayloadString(String payloadString) {
        this.payloadString = payloadString;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        // A null extra is replaced by a fresh Extra with zero counters, so getExtra keeps
        // returning an object.
        this.extra = extra == null ? new Extra() : extra;
    }
}
