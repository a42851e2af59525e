package com.ss.android.lark.mail.impl.message.pageroute.intantinfo;

import com.ss.android.lark.mail.impl.entity.MailImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a message page opens: a thread (and the message to show) in a label, where the user came
 * from, and the images worth fetching before the page shows.
 */
public class MessageListIntenInfo implements Serializable {
    private String labelId;
    private String threadId;
    private String messageId;
    private int type;
    private String source;
    private String accountId;
    private boolean accountError;
    private final ArrayList<MailImage> images = new ArrayList<>();

    public MessageListIntenInfo(String labelId, String threadId, String messageId, int type, String source) {
        this.labelId = labelId;
        this.threadId = threadId;
        this.messageId = messageId;
        this.type = type;
        this.source = source;
    }

    public String getLabelId() {
        return labelId;
    }

    /** The label the user opened the thread from. */
    public String getFromLabelId() {
        return labelId;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean isAccountError() {
        return accountError;
    }

    public void setAccountError(boolean accountError) {
        this.accountError = accountError;
    }

    public List<MailImage> getImages() {
        return images;
    }
}
