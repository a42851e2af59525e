package com.ss.android.lark.mail.impl.settings.subsetting.attachment

import com.ss.android.lark.mail.impl.MailFeatureGatingKey
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.service.AccountService

/**
 * When the storage of large attachments can be managed.
 */
object AttachmentStorageSettings {
    /** For an account of the user, while the large attachment management gate is on. */
    @JvmStatic
    fun isCapacityManageVisible(accountId: String?): Boolean =
        MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE) &&
            AccountService.getInstance().getAccount(accountId) != null
}
