package com.ss.android.lark.mail.impl.entity;

/**
 * An attachment of a mail: its file name, size, drive token and type (1 a plain attachment, 2 a
 * large one kept in drive).
 */
public class MailAttachment {
    /** The download state of an attachment shown in a mail. */
    public enum Status {
        needDownload,
        downloading,
        ready
    }

    private String id;
    private String localPath;
    private String name;
    private long size;
    private String token;
    private int type = 1;
    private long expireTime;
    private int uploadStatus;
    private boolean convertedLarge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFileToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLarge() {
        return type == 2;
    }

    public void setLarge(boolean large) {
        convertedLarge = large && (type != 2 || convertedLarge);
        type = large ? 2 : 1;
    }

    /** Made large by setLarge after it was a plain attachment, e.g. for the size limit. */
    public boolean isConvertedLarge() {
        return convertedLarge;
    }

    /** The size counted toward the mail's size limit: a large attachment, kept in drive, counts none. */
    public long getLimitSize() {
        return isLarge() ? 0 : size;
    }

    /** Before a draft is saved: an attachment that holds its token has finished uploading. */
    public void prepareForSave() {
        if (token != null && !token.isEmpty()) {
            uploadStatus = 0;
        }
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /** 1 when the upload has not finished. */
    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public boolean isEml() {
        String lower = name == null ? "" : name.toLowerCase();
        return lower.endsWith(".eml") || lower.endsWith(".msg");
    }

    /** Where the downloaded file is kept, once it is. */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
