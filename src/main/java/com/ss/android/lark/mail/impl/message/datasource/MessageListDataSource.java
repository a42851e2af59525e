package com.ss.android.lark.mail.impl.message.datasource;

import com.ss.android.lark.mail.impl.entity.MailMessage;
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo;
import com.ss.android.lark.mail.impl.service.AccountService;

/**
 * What a message page shows: the thread it was opened for, where it came from, its place among
 * the threads the user pages through, and the first message once loaded.
 */
public class MessageListDataSource {
    private MessageListIntenInfo intentInfo;
    private int position;
    private int from;
    private MailMessage message;

    public MessageListIntenInfo getIntentInfo() {
        return intentInfo;
    }

    public void setIntentInfo(MessageListIntenInfo intentInfo) {
        this.intentInfo = intentInfo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public MailMessage getMessage() {
        return message;
    }

    public void setMessage(MailMessage message) {
        this.message = message;
    }

    /** The account of the page: the one in its intent, else the current one. */
    public String getAccountId() {
        if (intentInfo != null && intentInfo.getAccountId() != null) {
            return intentInfo.getAccountId();
        }
        return AccountService.getInstance().getAccountId();
    }
}
