/*
 * Builds a read-status request for the given thread, label and message ids and sends it
 * asynchronously through MailRustSender, which decodes the reply with
 * MailUpdateReadStatusResponse.ADAPTER. On success the shown lists are notified through
 * MailActionService, and because getOperation is not overridden, each affected thread gets UPDATE.
 * Failures are only logged, with no callback and no toast.
 */
package com.ss.android.lark.mail.impl.action

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailUpdateReadStatusRequest
import com.bytedance.lark.pb.email.client.v1.MailUpdateReadStatusResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.service.MailActionService
import com.ss.android.lark.mail.userscope.rust.MailRustSender

/**
 * Marks messages of a thread as read or unread.
 */
class ReadMessageAction(
    private val threadId: String?,
    private val labelId: String?,
    private val isRead: Boolean,
    private val messageIds: List<String>
) : AbsChangeMailAction() {
    override fun execute() {
        // Null thread or label ids go to the builder as given, and the same isRead flag applies to
        // every listed message.
        val request = MailUpdateReadStatusRequest.Builder()
            .thread_id(threadId)
            .label_id(labelId)
            .is_read(isRead)
            .message_ids(messageIds)
        MailRustSender.sendAsync(Command.MAIL_UPDATE_READ_STATUS, request, object : IGetDataCallback<MailUpdateReadStatusResponse> {
            override fun onSuccess(response: MailUpdateReadStatusResponse?) {
                MailActionService.getInstance().notifyActionChange(this@ReadMessageAction)
            }

            override fun onError(err: ErrorResult) {
                Log.e("ReadMessageAction", "update read status failed", err)
            }
        }, MailUpdateReadStatusResponse.ADAPTER)
    }
}
