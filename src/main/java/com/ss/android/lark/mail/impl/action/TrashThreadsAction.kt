/*
 * Moves several threads to TRASH, handing the thread ids, source label and labels to remove to
 * ChangeMailAction and returning them from its getters. getSuccessTip gives both the single-thread
 * and the multi-thread trash strings to combineSuccessTip. execute follows the same order as the
 * single-thread trash action: enterprise mode runs the move directly, otherwise a non-null undoKey
 * registers a DeleteUndoProcess instead of executing, and a null key executes. Both overrides call
 * PatchProxy first when the static redirector is set.
 */
package com.ss.android.lark.mail.impl.action

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.service.MailEnterpriseService
import com.ss.android.lark.mail.impl.service.UndoServiceHolder
import com.ss.android.lark.mail.impl.utils.MailStringUtils
import com.ss.android.lark.mail.impl.view.undo.DeleteUndoProcess

class TrashThreadsAction(
    private val threadIds: List<String>,
    private val fromLabelId: String,
    private val removeLabelIds: List<String>
) : ChangeMailAction(threadIds, fromLabelId, listOf("TRASH"), removeLabelIds) {
    override fun getSuccessTip(): String {
        if (redirector != null) {
            val redirectResult = PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 224518)
            if (!redirectResult.isSupported) {
                return combineSuccessTip(
                    MailStringUtils.getString(R.string.Mail_ThreadAction_TrashToast),
                    MailStringUtils.getString(
                        R.string.Mail_Notification_Multi_Thread_Trash
                    )
                )
            } else {
                return redirectResult.result as String
            }
        } else {
            return combineSuccessTip(
                MailStringUtils.getString(R.string.Mail_ThreadAction_TrashToast),
                MailStringUtils.getString(
                    R.string.Mail_Notification_Multi_Thread_Trash
                )
            )
        }
    }

    override fun execute() {
        // A supported redirect skips the whole body, so neither the move nor the undo registration
        // happens.
        if (redirector == null || !PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                redirector,
                false,
                224519
            ).isSupported
        ) {
            if (MailEnterpriseService.getInstance().isEnterpriseEnabled) {
                super.execute()
                return
            }
            // Read once into a local so the null check holds for the constructor call below; the
            // DeleteUndoProcess takes the combined tip from getSuccessTip.
            val undoKey: String? = undoKey
            if (undoKey != null) {
                UndoServiceHolder.getInstance().addUndoProcess(DeleteUndoProcess(undoKey, successTip))
            } else {
                super.execute()
            }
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
            Covode.recordClassIndex(102067)
        }
    }
}
