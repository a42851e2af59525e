/*
 * Archives one mail thread: the constructor forwards the thread, its source label and a single
 * target label to ChangeSingleThreadAction, and this class supplies the list operation, the toast
 * text and the source label. getOperation uses the source label and the currently shown label to
 * decide whether the thread is only removed from the list or removed and then reinserted. Each
 * overridden method first calls PatchProxy when the static redirector is set, and returns the
 * redirected result only if it reports isSupported; otherwise it runs the built-in logic.
 */
package com.ss.android.lark.mail.impl.action

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.entity.MailLabelEntity
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.service.MailLabelManager
import com.ss.android.lark.mail.impl.utils.MailStringUtils

/**
 *
 * Desc: 单个归档
 *
 */
class ArchiveThreadAction(private val threadId: String, private val fromLabelId: String, toLabelId: String) : ChangeSingleThreadAction(threadId, fromLabelId, listOf(toLabelId), true) {
    override fun getOperation(item: MailThread, labelId: String): AbsChangeMailAction.OP {
        if (redirector != null) {
            val redirectResult = PatchProxy.proxy(
                arrayOf<Any>(item, labelId),
                this,
                redirector,
                false,
                224395
            )
            if (!redirectResult.isSupported) {
                return innerOperation(labelId, fromLabelId, item)
            } else {
                return redirectResult.result as AbsChangeMailAction.OP
            }
        } else {
            return innerOperation(labelId, fromLabelId, item)
        }
    }

    override fun getSuccessTip(): String {
        if (redirector != null) {
            val redirectResult = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                redirector,
                false,
                224394
            )
            if (!redirectResult.isSupported) {
                return MailStringUtils.getString(R.string.Mail_ThreadAction_ArchiveToast)
            } else {
                return redirectResult.result as String
            }
        } else {
            return MailStringUtils.getString(R.string.Mail_ThreadAction_ArchiveToast)
        }
    }

    override fun getFromLabelId(): String {
        return fromLabelId
    }

    /**
     * Only the label passed as fromLabelId and the current label id from MailLabelManager affect
     * the result. For example, a system source label viewed under FLAGGED gives DELETE_AND_INSERT,
     * while the same label viewed under any other current label gives DELETE.
     */
    private fun innerOperation(sourceLabelId: String, fromLabelId: String, thread: MailThread): AbsChangeMailAction.OP {
        val curLabel: String? = MailLabelManager.getInstance().getCurrentLabelId()
        val label: MailLabelEntity? = MailLabelManager.getInstance().findLabel(fromLabelId)
        if (label != null) {
            return if (!label.isSystem || listOf("FLAGGED", "SENT", "DRAFT").contains(
                    curLabel
                )
            ) {
                AbsChangeMailAction.OP.DELETE_AND_INSERT
            } else {
                AbsChangeMailAction.OP.DELETE
            }
        }
        // A source label that MailLabelManager cannot find falls back to plain removal.
        return AbsChangeMailAction.OP.DELETE
    }

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(102070)
        }
    }
}
