package com.ss.android.lark.mail.impl.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A thread as a thread list shows it.
 */
public class MailThread {
    private String threadId;
    private List<String> labelIds = new ArrayList<>();
    private List<String> addressList = new ArrayList<>();
    private String subject;
    private long lastUpdateTime;

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public List<String> getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(List<String> labelIds) {
        this.labelIds = labelIds == null ? new ArrayList<>() : labelIds;
    }

    /** The addresses of the thread's senders and recipients. */
    public List<String> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<String> addressList) {
        this.addressList = addressList == null ? new ArrayList<>() : addressList;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /** Puts the thread in the labels. */
    public void setLabels(List<MailLabelEntity> labels) {
        List<String> ids = new ArrayList<>();
        if (labels != null) {
            for (MailLabelEntity label : labels) {
                ids.add(label.getLabelId());
            }
        }
        this.labelIds = ids;
    }
}
