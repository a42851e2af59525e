package com.ss.android.lark.mail.impl.settings.subsetting.attachment;

import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.MailManager;

/**
 * Whether the server's attachment settings (banned, deleted and expired large attachments)
 * rule the attachments of mails.
 */
public final class AttachmentSettings {
    private AttachmentSettings() {
    }

    public static boolean isEnabled() {
        return MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_ATTACHMENT_SETTINGS);
    }
}
