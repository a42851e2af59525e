package com.ss.android.lark.mail.impl.entity;

/**
 * An image inside a mail body, by its content id, with the drive token it is kept under.
 */
public class MailImage {
    private String cid;
    private String fileToken;
    private String name;

    public MailImage() {
    }

    public MailImage(String cid, String fileToken, String name) {
        this.cid = cid;
        this.fileToken = fileToken;
        this.name = name;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The key the image is cached under: its content id. */
    public String getCacheKey() {
        return cid;
    }
}
