/*
 * Mutable message model filled through setters and read by the mail pages. Some accessors are
 * aliases over one field: getId and getMessageId share id, getTimestamp returns createdTimestamp,
 * and setUnread writes the inverted read flag. Every list field starts empty, and its setter
 * replaces null with a new empty list, so list getters never return null. A non-null list is kept
 * as passed, not copied.
 */
package com.ss.android.lark.mail.impl.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A mail message as the mail pages show it.
 */
public class MailMessage {
    private String id;
    private String threadId;
    private String subject;
    private MailAddress from;
    private List<MailAddress> to = new ArrayList<>();
    private List<MailAddress> cc = new ArrayList<>();
    private List<MailAddress> bcc = new ArrayList<>();
    private String bodyHtml;
    private String bodySummary;
    /**
     * Stays 0 until a setter gives it a value.
     */
    private long createdTimestamp;
    /**
     * Defaults to false, so a message built without setRead or setUnread counts as unread.
     */
    private boolean read;
    private boolean fromCache;
    private String coverToken;
    private List<MailImage> images = new ArrayList<>();
    private List<MailAttachment> attachments = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same field as getId; setting it through either setter changes both getters.
     */
    public String getMessageId() {
        return id;
    }

    public void setMessageId(String messageId) {
        this.id = messageId;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public MailAddress getFrom() {
        return from;
    }

    public void setFrom(MailAddress from) {
        this.from = from;
    }

    public List<MailAddress> getTo() {
        return to;
    }

    public void setTo(List<MailAddress> to) {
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

    public String getBodyHtml() {
        return bodyHtml;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public String getBodySummary() {
        return bodySummary;
    }

    public void setBodySummary(String bodySummary) {
        this.bodySummary = bodySummary;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    /** The time the message was created, in milliseconds. */
    public long getTimestamp() {
        return createdTimestamp;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Inverse of setRead: setUnread(true) makes isRead() false, and whichever of setRead or
     * setUnread runs last wins.
     */
    public void setUnread(boolean unread) {
        this.read = !unread;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public String getCoverToken() {
        return coverToken;
    }

    public void setCoverToken(String coverToken) {
        this.coverToken = coverToken;
    }

    public List<MailImage> getImages() {
        return images;
    }

    public void setImages(List<MailImage> images) {
        // A null image list becomes an empty one, so getImages() can be iterated right away.
        this.images = images == null ? new ArrayList<>() : images;
    }

    public List<MailAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<MailAttachment> attachments) {
        // Like the other list setters, a null argument leaves an empty list, and a non-null one is
        // kept as the same instance.
        this.attachments = attachments == null ? new ArrayList<>() : attachments;
    }
}
