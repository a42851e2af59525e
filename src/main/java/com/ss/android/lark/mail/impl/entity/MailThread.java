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
    private long threadTime;
    private boolean swipeOpened;
    private android.util.SparseArray<Object> tags;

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

    /** When the thread was last updated: the order of a thread list. */
    public long getLastUpdatedTimestamp() {
        return lastUpdateTime;
    }

    /** The time of the thread's latest message: the cursor of a thread list's pages. */
    public long getThreadTime() {
        return threadTime;
    }

    public void setThreadTime(long threadTime) {
        this.threadTime = threadTime;
    }

    /** Whether the thread's row is swiped open, showing its actions. */
    public boolean isSwipeOpened() {
        return swipeOpened;
    }

    public void setSwipeOpened(boolean swipeOpened) {
        this.swipeOpened = swipeOpened;
    }

    /** An object a view keeps on the thread under a resource id. */
    public Object getTag(int key) {
        return tags == null ? null : tags.get(key);
    }

    public void setTag(int key, Object value) {
        if (tags == null) {
            tags = new android.util.SparseArray<>();
        }
        tags.put(key, value);
    }

    /** The thread of a thread list item. */
    public static MailThread from(com.bytedance.lark.pb.email.client.v1.MailThreadItem item) {
        MailThread thread = new MailThread();
        thread.setThreadId(item.thread_id);
        thread.setSubject(item.subject);
        thread.setLabelIds(new ArrayList<>(item.label_ids));
        thread.setAddressList(new ArrayList<>(item.addresses));
        thread.setLastUpdateTime(item.last_updated_timestamp == null ? 0L : item.last_updated_timestamp);
        thread.setThreadTime(item.thread_time == null ? 0L : item.thread_time);
        return thread;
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
