/*
 * Models one large mail attachment entry built from a LargeAttachmentInfo message, and converts it
 * to a MailAttachment. fromPb replaces every missing field with an empty string, zero, false or a
 * default enum. Callers then use the typed fields plus the email-file and transfer-folder checks.
 */
package com.ss.android.lark.mail.impl.entity

import com.norriren.framework.utils.MimeTypeUtils
import com.ss.android.lark.pb.mails.LargeAttachmentInfo
import com.ss.android.lark.pb.mails.LargeAttachmentInfoListType
import com.ss.android.lark.pb.mails.LargeAttachmentStatus

class LargeAttachmentItem(
    val fileName: String,
    val fileSize: Long,
    val createdTime: Long,
    private val fileId: Long,
    val fileToken: String,
    val status: LargeAttachmentStatus,
    private val isMountPointExplorer: Boolean,
    val mailThreadBizId: String,
    val mailMessageBizId: String,
    val mailSmtpId: String,
    private val infoListType: LargeAttachmentInfoListType,
    val isDraft: Boolean
) {
    /**
     * The suffix comparison includes the leading dot and is case-sensitive, so "notes.eml" matches
     * but "NOTES.EML" does not.
     */
    fun isEmailFile(): Boolean {
        MimeTypeUtils.getSuffix(fileName).let { suffix ->
            return suffix == ".eml" || suffix == ".msg"
        }
    }

    fun isTransferFolder(): Boolean {
        return infoListType == LargeAttachmentInfoListType.TRANSFER_FOLDER
    }

    /**
     * Only name, size and token are copied onto the new MailAttachment. The remaining fields stay
     * on this item.
     */
    fun toMailAttachment(): MailAttachment {
        return MailAttachment().apply {
            name = this@LargeAttachmentItem.fileName
            size = this@LargeAttachmentItem.fileSize
            token = this@LargeAttachmentItem.fileToken
            type = 2
        }
    }

    companion object {
        /**
         * A message with no file name and no status yields fileName "" and status DEFAULT. The
         * object is still built, so callers cannot tell a missing value from an empty one.
         */
        fun fromPb(info: LargeAttachmentInfo): LargeAttachmentItem {
            return LargeAttachmentItem(
                info.mfile_name ?: "",
                info.mfile_size ?: 0,
                info.mcreated_time ?: 0,
                info.mfile_id ?: 0,
                info.mfile_token ?: "",
                info.mstatus ?: LargeAttachmentStatus.DEFAULT,
                info.mis_mount_point_explorer ?: false,
                info.mmail_thread_biz_id ?: "",
                info.mmail_message_biz_id ?: "",
                info.mmail_smtp_id ?: "",
                info.minfo_list_type ?: LargeAttachmentInfoListType.FILE_INFO,
                info.mis_draft ?: false
            )
        }

        /**
         * A null list returns null rather than an empty list. Each element keeps its position.
         */
        fun fromPbList(list: List<LargeAttachmentInfo>?): List<LargeAttachmentItem>? {
            return list?.map { fromPb(it) }
        }
    }
}
