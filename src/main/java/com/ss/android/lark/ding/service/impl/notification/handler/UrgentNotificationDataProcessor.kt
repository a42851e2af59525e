/*
 * Turns a raw Notice into an UrgentNotice by resolving its message and that message's chat through
 * ChatService. The lookup runs in a fixed order: notice, then message, then chat. If any step
 * comes up empty, the code logs it and returns null, so no notification is built.
 */
package com.ss.android.lark.ding.service.impl.notification.handler

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.obralix.lark.component.logger.LarkLogger
import com.ss.android.lark.ding.service.impl.notification.entity.UrgentNotice
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.log.Log
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.entity.Notice

class UrgentFailedNotificationDataProcessor : AbstractNotification.NotificationContentBuilder<UrgentNotice> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val TAG = "UrgentFailedNotificationDataProcessor"
    }

    /**
     * The framework entry point; all the work happens in processUrgentFailedNotice.
     */
    override fun process(notice: Notice?): UrgentNotice? {
        return processUrgentFailedNotice(notice)
    }

    /**
     * 处理加急失败的通知
     */
    fun processUrgentFailedNotice(notice: Notice?): UrgentNotice? {
        // A null notice yields null right away, before any service lookup.
        if (notice == null) {
            LarkLogger.ComponentLogger.record("modules/biz/im/ding/", TAG, "16")
            Log.e(TAG, "notice is null")
            return null
        }
        // The lookup asks for a single id and then reads that id back out of the returned map, so
        // a message that is not found shows up as a missing key.
        val messages = ChatService.instance.messageService().getMessagesByIds(listOf(notice.messageId))
        val message = messages[notice.messageId]
        if (message == null) {
            val errorMsg = "message is null, notice key = " + notice.key + ", message id = " + notice.messageId
            LarkLogger.ComponentLogger.record("modules/biz/im/ding/", TAG, "22")
            Log.e(TAG, errorMsg)
            return null
        }
        // The chat is looked up by the message's chatId, not by any field on the notice, so this
        // step depends on the message lookup having succeeded.
        val chatMap = ChatService.instance.chatService().getChatsByIds(listOf(message.chatId))
        val chat = chatMap[message.chatId]
        if (chat == null) {
            val errorMsg = "chat is null, notice key = " + notice.key + ", message id = " + message.id + ", chat id = " + message.chatId
            LarkLogger.ComponentLogger.record("modules/biz/im/ding/", TAG, "29")
            Log.e(TAG, errorMsg)
            return null
        }
        // Reached only when both the message and the chat were found.
        return UrgentNotice(notice, chat, message)
    }

    override fun getSkipReason(notice: Notice?): Int {
        // Returns 0 only for a non-null notice with shouldNotify set; a null notice or a notice
        // with shouldNotify off gives 1.
        return if (notice != null && notice.shouldNotify) 0 else 1
    }
}
