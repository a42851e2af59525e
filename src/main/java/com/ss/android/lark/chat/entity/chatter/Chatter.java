package com.ss.android.lark.chat.entity.chatter;

import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;

/** A user, bot or AI that takes part in chats. */
public class Chatter extends OpenChatter {
    private ChatterType type = ChatterType.USER;
    private boolean dimission;

    public enum ChatterType {
        UNKNOWN, USER, BOT, AI
    }

    public ChatterType getType() {
        return type;
    }

    public void setType(ChatterType type) {
        this.type = type == null ? ChatterType.UNKNOWN : type;
    }

    public boolean isBot() {
        return type == ChatterType.BOT;
    }

    /** Whether the user has left the organisation. */
    public boolean isDimission() {
        return dimission;
    }

    public void setDimission(boolean dimission) {
        this.dimission = dimission;
    }
}
