/*
 * Maps an attachment's banned info to its banner text and its owner status, treating null info as
 * nothing to show and not owned.
 */
package com.ss.android.lark.mail.impl.settings.subsetting.attachment;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.pb.mails.BannedInfo;
import com.ss.android.lark.pb.mails.LargeAttachmentStatus;
import com.ss.android.lark.utils.UIHelper;

/**
 * What an attachment's banner says for its banned info.
 */
public final class AttachmentSettingsHelper {
    private AttachmentSettingsHelper() {
    }

    /** The text for a banned, deleted or expired attachment; empty otherwise. */
    public static String getBannerText(BannedInfo bannedInfo) {
        // Null info or a null status gives no banner, and any status other than BANNED, DELETED or
        // EXPIRED also falls through to the empty string below.
        if (bannedInfo == null || bannedInfo.mstatus == null) {
            return "";
        }
        if (bannedInfo.mstatus == LargeAttachmentStatus.BANNED) {
            return UIHelper.getString(R.string.Mail_Attachment_Banned);
        } else if (bannedInfo.mstatus == LargeAttachmentStatus.DELETED) {
            return UIHelper.getString(R.string.Mail_Attachment_Deleted);
        } else if (bannedInfo.mstatus == LargeAttachmentStatus.EXPIRED) {
            return UIHelper.getString(R.string.Mail_Attachment_Expired);
        }
        return "";
    }

    public static boolean isOwner(BannedInfo bannedInfo) {
        // Boolean.TRUE.equals makes a null mis_owner count as not the owner.
        return bannedInfo != null && Boolean.TRUE.equals(bannedInfo.mis_owner);
    }
}
