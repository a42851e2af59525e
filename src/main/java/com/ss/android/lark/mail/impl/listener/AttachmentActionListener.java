package com.ss.android.lark.mail.impl.listener;

import com.ss.android.lark.mail.impl.entity.MailAttachment;

/**
 * Told of the actions taken on an attachment in its preview.
 */
public interface AttachmentActionListener {
    void forwardClick(String attachId);

    void saveClick(MailAttachment attachment);

    void saveToSpaceClick(MailAttachment attachment);

    void deleteClick();

    void openExternalMenuClick(MailAttachment attachment);

    void viewOriginMsgClick();
}
