package com.ss.android.lark.chat.entity.message;

import java.io.Serializable;

/** Whether and when a message was edited. */
public class MessageEditInfo implements Serializable {
    private boolean edited;
    /** Seconds since the epoch. */
    private long lastEditTime;

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public long getLastEditTime() {
        return lastEditTime;
    }

    public void setLastEditTime(long lastEditTime) {
        this.lastEditTime = lastEditTime;
    }
}
