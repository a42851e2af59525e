/*
 * Mutable holder for a draft, filled through setters. The recipient and attachment lists are never
 * null: they start empty, and each list setter swaps a null argument for a new empty list, so
 * callers can iterate or add without checks. A non-null list is stored as given, not copied, so
 * the caller's later changes show through in the draft. canOptimize reads the attachment list to
 * decide whether the editor can take its faster path.
 */
package com.ss.android.lark.mail.impl.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A mail being written: recipients, subject, body, attachments, and the message it replies to.
 */
public class MailDraft {
    private String id;
    private MailAddress from;
    private List<MailAddress> to = new ArrayList<>();
    private List<MailAddress> cc = new ArrayList<>();
    private List<MailAddress> bcc = new ArrayList<>();
    private String subject;
    private String content;
    private List<MailAttachment> attachments = new ArrayList<>();
    private String replyToMailId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MailAddress getFrom() {
        return from;
    }

    public void setFrom(MailAddress from) {
        this.from = from;
    }

    /**
     * A draft with no sender yields null here rather than throwing.
     */
    public String getFromAddress() {
        return from == null ? null : from.getAddress();
    }

    public List<MailAddress> getTo() {
        return to;
    }

    public void setTo(List<MailAddress> to) {
        // setTo(null) leaves an empty list, so after clearing recipients getTo().size() is 0
        // rather than getTo() being null.
        this.to = to == null ? new ArrayList<>() : to;
    }

    public List<MailAddress> getCc() {
        return cc;
    }

    public void setCc(List<MailAddress> cc) {
        this.cc = cc == null ? new ArrayList<>() : cc;
    }

    public List<MailAddress> getBcc() {
        return bcc;
    }

    public void setBcc(List<MailAddress> bcc) {
        this.bcc = bcc == null ? new ArrayList<>() : bcc;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MailAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<MailAttachment> attachments) {
        this.attachments = attachments == null ? new ArrayList<>() : attachments;
    }

    public String getReplyToMailId() {
        return replyToMailId;
    }

    public void setReplyToMailId(String replyToMailId) {
        this.replyToMailId = replyToMailId;
    }

    /** The editor may render the draft faster when its body is plain enough: no attachments to place. */
    public boolean canOptimize() {
        // True only with zero attachments; a single attachment of any type, large or not, makes it
        // false. No null check is needed because setAttachments never stores null.
        return attachments.isEmpty();
    }
}
