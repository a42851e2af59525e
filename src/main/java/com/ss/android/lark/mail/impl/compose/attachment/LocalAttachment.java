package com.ss.android.lark.mail.impl.compose.attachment;

import android.text.TextUtils;

import com.ss.android.lark.mail.impl.entity.MailAttachment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An attachment of the draft being composed, by its local id; sourceType 1 when it comes from
 * the original mail of a reply or forward.
 */
public class LocalAttachment extends MailAttachment {
    private int sourceType;

    public static LocalAttachment fromMailAttachment(MailAttachment attachment) {
        LocalAttachment local = new LocalAttachment();
        local.setId(TextUtils.isEmpty(attachment.getId()) ? UUID.randomUUID().toString() : attachment.getId());
        local.setName(attachment.getName());
        local.setSize(attachment.getSize());
        local.setToken(attachment.getToken());
        local.setType(attachment.getType());
        local.setExpireTime(attachment.getExpireTime());
        local.setUploadStatus(attachment.getUploadStatus());
        local.setLocalPath(attachment.getLocalPath());
        return local;
    }

    /** A list of its own for a view, of the same attachments. */
    public static List<LocalAttachment> convert2Local(List<LocalAttachment> attachments) {
        return attachments == null ? new ArrayList<>() : new ArrayList<>(attachments);
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setFileToken(String token) {
        setToken(token);
    }

    /** 1 a plain attachment, 2 a large one. */
    public void setAttachmentType(int type) {
        setType(type);
    }

    public boolean isLargeAttachment() {
        return isLarge();
    }

    public boolean isMailFile() {
        return isEml();
    }

    /** No drive token: it can't be attached again. */
    public boolean isBlocked() {
        return TextUtils.isEmpty(getFileToken());
    }

    /** A large attachment whose expiry has passed. */
    public boolean isInvalid() {
        return isLarge() && getExpireTime() > 0 && getExpireTime() < System.currentTimeMillis();
    }
}
