package com.ss.android.lark.mail.impl.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One message of a shown thread, with the draft that replies to it and extra data the page
 * attaches to it by key.
 */
public class MailMessageItem {
    private MailMessage message = new MailMessage();
    private MailDraft draft;
    private String replyInfo;
    private boolean unsubscribed;
    private int index;
    private List<String> snapshots = new ArrayList<>();
    private final Map<Integer, Object> extraInfo = new HashMap<>();

    public MailMessage getMessage() {
        return message;
    }

    public void setMessage(MailMessage message) {
        this.message = message;
    }

    public MailDraft getDraft() {
        return draft;
    }

    public void setDraft(MailDraft draft) {
        this.draft = draft;
    }

    /** What a reply quotes of the message. */
    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }

    public String getThreadId() {
        return message == null ? null : message.getThreadId();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<String> getSnapshots() {
        return snapshots;
    }

    public void setSnapshots(List<String> snapshots) {
        this.snapshots = snapshots;
    }

    public void setExtraInfo(int key, Object value) {
        extraInfo.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getExtraInfo(int key) {
        return (T) extraInfo.get(key);
    }

    /** The user unsubscribed from the sender of the message. */
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    public void setUnsubscribed(boolean unsubscribed) {
        this.unsubscribed = unsubscribed;
    }
}
