/*
 * Sends requests that allow or reject stranger-mail senders through MailDataRepository, either for
 * one thread or for all stranger threads at once. showAllConfirmDialog asks the user to confirm
 * before it calls manageAllStrangers. That call first pauses BatchChangesWatcher and registers
 * itself as the retry action. On success it passes the response session id to startPushChanges,
 * and on error it resets the watcher. The single-thread path marks the thread read and shows a
 * delayed toast.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.action

import android.content.Context
import android.content.DialogInterface
import com.bytedance.ee.util.collection.ListUtils
import com.bytedance.lark.pb.email.client.v1.MailManageStrangerRequest
import com.bytedance.lark.pb.email.client.v1.MailManageStrangerResponse
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.thread.ThreadUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.service.watchers.local.MessageListWatcher
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.Action
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.BatchChangesWatcher
import com.ss.android.lark.mail.impl.utils.toast.MailToastV2

object StrangerActionRequestHelper {
    private const val TAG = "StrangerActionHandler"

    /**
     * The one allow flag picks the allow or reject wording for all four dialog strings. Only the
     * primary button triggers manageAllStrangers. The cancel button gets no listener.
     */
    fun showAllConfirmDialog(context: Context, allow: Boolean, maxTimestamp: Long, isRetry: Boolean = false) {
        val titleId = if (allow) R.string.Mail_StrangerMail_AllowAllConfirmation_Title else R.string.Mail_StrangerMail_RejectAllConfirmation_Title
        val messageId = if (allow) R.string.Mail_StrangerMail_AllowAllConfirmation_Desc else R.string.Mail_StrangerMail_RejectAllConfirmation_Desc
        val cancelId = if (allow) R.string.Mail_StrangerMail_AllowAllConfirmation_Cancel else R.string.Mail_StrangerMail_RejectAllConfirmation_Cancel
        val allowAllId =
            if (allow) R.string.Mail_StrangerMail_AllowAllConfirmation_AllowAll else R.string.Mail_StrangerMail_RejectAllConfirmation_RejectAll

        UDDialogBuilder(context)
            .title(titleId)
            .message(messageId)
            .addActionButton(R.id.ud_dialog_btn_primary, allowAllId, DialogInterface.OnClickListener { _, _ ->
                manageAllStrangers(allow, maxTimestamp, isRetry)
            })
            .addActionButton(R.id.ud_dialog_btn_secondary, cancelId, null)
            .show()
    }

    /**
     * Sends ALLOW or REJECT for one thread, wrapping threadId in a single-element list and passing
     * fromList as the senders. Where manageAllStrangers passes true and maxTimestamp, this call
     * passes false and 0. showToast and updateWatcher let a caller suppress the toast and the
     * read-marking.
     */
    fun manageSingleStranger(threadId: String, fromList: List<String>, allow: Boolean, showToast: Boolean = true, updateWatcher: Boolean = true) {
        Log.i(TAG, "manageSingleStranger, threadID=$threadId, fromList=${fromList.size}, allow=$allow")
        val type = if (allow) MailManageStrangerRequest.ManageType.ALLOW else MailManageStrangerRequest.ManageType.REJECT
        val toastMsgResId = if (allow) R.string.Mail_StrangerMail_SenderAllowed_Toast else R.string.Mail_StrangerMail_SenderRejected_Toast
        val errToastMsgResId = R.string.Mail_StrangerInbox_UnableSendToInboxRetry_Text
        MailDataRepository.getInstance().manageStranger(type, ListUtils.asList(threadId), false, 0, fromList, object : IGetDataCallback<MailManageStrangerResponse?> {
            override fun onSuccess(response: MailManageStrangerResponse?) {
                Log.i(TAG, "manageSingleStranger onSuccess")
                if (updateWatcher) {
                    // The thread is marked read in MessageListWatcher only after the request
                    // succeeds.
                    Watchers.of(MessageListWatcher::class.java).markThreadsAsRead(threadId)
                }
                if (showToast) {
                    // The success toast is posted to the UI thread with a delay of 300 rather than
                    // shown directly from the callback.
                    ThreadUtils.runOnUIThread(Runnable { MailToastV2.Builder().success().text(toastMsgResId).allowType(MailToastV2.AllowType.ALL).show() }, 300)
                }
            }

            override fun onError(err: ErrorResult) {
                // ErrorResult is assigned to a Throwable so that Log.e receives it as the
                // exception argument.
                val exception: Throwable = err
                Log.e(TAG, "manageSingleStranger, request fail:", exception)
                if (showToast) {
                    // The error toast shows the same retry text whether the request was to allow
                    // or to reject.
                    ThreadUtils.runOnUIThread(Runnable { MailToastV2.Builder().error().text(errToastMsgResId).allowType(MailToastV2.AllowType.ALL).show() }, 300)
                }
            }
        })
    }

    /**
     * Applies allow or reject to all stranger threads up to maxTimestamp, using empty thread and
     * sender lists with the batch flag set to true. The watcher is paused before the request is
     * sent. It then either gets a session through startPushChanges or is reset on error.
     */
    fun manageAllStrangers(allow: Boolean, maxTimestamp: Long, isRetry: Boolean) {
        Log.i(TAG, "manageAllStrangers, allow=$allow, maxTimestamp=$maxTimestamp, isRetry=$isRetry")
        val type = if (allow) MailManageStrangerRequest.ManageType.ALLOW else MailManageStrangerRequest.ManageType.REJECT
        val action = if (allow) Action.ALLOW_ALL else Action.REJECT_ALL
        // The Runnable calls this method again with the same allow, maxTimestamp and isRetry
        // values, so the watcher can reissue the whole batch.
        Watchers.of(BatchChangesWatcher::class.java).pausePushAndPostRequest(
            action,
            Runnable { manageAllStrangers(allow, maxTimestamp, isRetry) },
            isRetry
        )
        MailDataRepository.getInstance()
            .manageStranger(
                type,
                emptyList(),
                true,
                maxTimestamp,
                emptyList(),
                object : IGetDataCallback<MailManageStrangerResponse?> {
                    override fun onSuccess(response: MailManageStrangerResponse?) {
                        Log.i(TAG, "manageAllStrangers success")
                        // When the response is null, the session id passed here is null too. It is
                        // forwarded unchanged together with the action.
                        Watchers.of(BatchChangesWatcher::class.java).startPushChanges(response?.session_id, action)
                    }

                    override fun onError(err: ErrorResult) {
                        val msg = "manageAllStrangers error: ${err.debugMsg}"
                        // The failure is logged at info level, and no toast is shown on this path.
                        Log.i(TAG, msg)
                        val watcher = Watchers.of(BatchChangesWatcher::class.java)
                        // Resets the watcher that was paused above, since no session id arrives to
                        // start push changes.
                        watcher.reset()
                    }
                }
            )
    }

}
