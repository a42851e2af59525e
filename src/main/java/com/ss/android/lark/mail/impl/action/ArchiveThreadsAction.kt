/*
 * Archives several threads at once by building a ChangeMailAction whose target label list is fixed
 * to ARCHIVED, together with the caller's thread ids, source label and labels to remove. The
 * getters hand these constructor values back to the base class. getSuccessTip returns the built-in
 * toast unless a set redirector reports isSupported through PatchProxy.
 */
package com.ss.android.lark.mail.impl.action

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.utils.MailStringUtils

class ArchiveThreadsAction(
    private val threadIds: List<String>,
    private val fromLabelId: String,
    private val removeLabelIds: List<String>
) : ChangeMailAction(threadIds, fromLabelId, listOf("ARCHIVED"), removeLabelIds) {
    override fun getSuccessTip(): String {
        if (redirector != null) {
            val redirectResult = PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 224396)
            if (!redirectResult.isSupported) {
                // Both the single-thread archive toast and the multi-thread archive text go to
                // combineSuccessTip, which builds the final message from them.
                return combineSuccessTip(
                    MailStringUtils.getString(R.string.Mail_ThreadAction_ArchiveToast),
                    MailStringUtils.getString(
                        R.string.Mail_Notification_Multi_thread_archive
                    )
                )
            } else {
                return redirectResult.result as String
            }
        } else {
            return combineSuccessTip(
                MailStringUtils.getString(R.string.Mail_ThreadAction_ArchiveToast),
                MailStringUtils.getString(
                    R.string.Mail_Notification_Multi_thread_archive
                )
            )
        }
    }

    override fun getFromLabelId(): String {
        return fromLabelId
    }

    override fun getThreadIds(): List<String> {
        return threadIds
    }

    override fun getRemoveLabelIds(): List<String> {
        return removeLabelIds
    }

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(102071)
        }
    }
}
