/*
 * Moves a single thread to TRASH through ChangeMailAction and supplies the trash toast. execute
 * either runs the move at once or registers a DeleteUndoProcess with UndoServiceHolder, keyed by
 * the inherited undoKey.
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

class TrashThreadAction(private val threadId: String, private val fromLabelId: String) : ChangeMailAction(
    listOf(threadId), fromLabelId, listOf("TRASH"), emptyList()
) {
    override fun getSuccessTip(): String {
        if (redirector != null) {
            val redirectResult = PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 224511)
            if (!redirectResult.isSupported) {
                return MailStringUtils.getString(R.string.Mail_ThreadAction_TrashToast)
            } else {
                return redirectResult.result as String
            }
        } else {
            return MailStringUtils.getString(R.string.Mail_ThreadAction_TrashToast)
        }
    }

    override fun execute() {
        if (redirector == null || !PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                redirector,
                false,
                224512
            ).isSupported
        ) {
            // When enterprise mode is enabled, the undo path is skipped and the move runs right
            // away.
            if (MailEnterpriseService.getInstance().isEnterpriseEnabled) {
                super.execute()
                return
            }
            // The property is copied to a local so the null check smart-casts. When a key exists,
            // only the undo process is registered here and super.execute is not called; the
            // process carries the current getSuccessTip text.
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

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(102063)
        }
    }
}
