package com.ss.android.vc.entity;

import java.io.Serializable;

/** A message the meeting service sends to show on the meeting page: its kind, text and how long it stays. */
public class VcMsgInfo implements Serializable {
    public enum Type {
        UNKNOWN, TOAST, ALERT, POPUP
    }

    public Type type = Type.UNKNOWN;
    public String msgId;
    public String message;
    public String title;
    public long expireMillis;

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public long getExpireMillis() {
        return expireMillis;
    }
}
