/*
 * Feeds notices into a NotificationHandler, tagging each one with the process it arrived through,
 * and reports show events to a NotificationHitPointTracker. Both collaborators are created per
 * instance, so hit points from getDefaultNotificationHitPoint share this instance's tracker.
 * Background and pass-through pushes are first wrapped in an OfflineNotice built from their JSON.
 * They are handed off, and then logged with message id, sid, rule id and timestamp.
 */
package com.ss.android.lark.notification.api.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.bytedance.i18n.claymore.ClaymoreImpl
import com.ss.android.lark.log.Log
import com.ss.android.lark.notification.api.INotificationControllerApi
import com.ss.android.lark.notification.dispatch.NotificationHandler
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.notification.export.offline.OfflineNotice
import com.ss.android.lark.notification.export.transfer.NotificationTransferActivity
import com.ss.android.lark.notification.statistics.DefaultHitPoint
import com.ss.android.lark.notification.statistics.NotificationHitPointTracker
import com.ss.android.lark.notification_api.CurrentProcess

/**
 * 进程相关处理
 */
@ClaymoreImpl(INotificationControllerApi::class)
class NotificationControllerApiImpl: INotificationControllerApi {
    private val notificationHitPoint = NotificationHitPointTracker()
    private val notificationController = NotificationHandler()

    override fun clearNotification() {
        Log.i("NotificationApiUser", "clearNotification")
        notificationController.startOfflinePush()
    }

    override fun pushBackgroundNotice(msgJson: JSONObject) {
        // A source value of -1 and the WSCHANNEL process mark this background path, unlike
        // pass-through pushes, whose source and process come from the caller.
        val notification = OfflineNotice(msgJson, -1)
        this.pushNotice(notification, CurrentProcess.WSCHANNEL)
        val msg = "onReceive Notification From Background : MessageId = " +
                notification.messageId + " Sid:" + notification.msgSid + " Rid:" + notification.ruleId + " timestamp = " + notification.sendTimeStamp
        Log.i("WSNotificationModule", msg)
    }

    override fun pushOfflineThroughPassNotice(
        msgJson: JSONObject,
        from: Int,
        extra: String,
        currentProcess: CurrentProcess
    ) {
        val notification = OfflineNotice(msgJson, from)
        // fastjson's getInteger returns null for a missing key, so the type set by OfflineNotice
        // is kept unless the JSON carries an explicit type.
        msgJson.getInteger("type")?.let {
            notification.type = it
        }

        // extra is kept only for type 20002 and is dropped for every other type. For example, type
        // 20002 with extra "p" ends with voipParams = "p".
        if (notification.type == 20002) {
            notification.voipParams = extra
        }
        pushNotice(notification, currentProcess)

        val msg = "onReceive Notification PassThrough: MessageId = " +
                notification.messageId + " Sid:" + notification.msgSid + " Rid:" + notification.ruleId + " timestamp = " + notification.sendTimeStamp
        Log.i("OfflinePushListener", msg)
    }

    override fun handleNotPassThroughOfflinePush(
        context: Context,
        clickIntent: Intent,
        obj: String
    ) {
        Log.i("NotificationApiUser", "handleNotPassThroughOfflinePush")
        val intent = NotificationTransferActivity.createIntent(clickIntent)
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as an application or service. An Activity context launches into its own task
        // without it.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * This private overload lets the JSON-based paths choose the process, while the public
     * pushNotice always passes MAIN.
     */
    private fun pushNotice(notice: Notice, currentProcess: CurrentProcess) {
        notificationController.handleNotice(notice, currentProcess)
    }

    override fun pushNotice(notice: Notice) {
        Log.i("NotificationApiUser", "sendNotificationShowEvent:${notice.messageId}")
        notificationController.handleNotice(notice, CurrentProcess.MAIN)
    }

    override fun sendNotificationShowEvent(
        chatId: String?,
        messageId: String?,
        showTime: Long,
        chatType: String?,
        noticeType: String
    ) {
        Log.i("NotificationApiUser", "sendNotificationShowEvent:$messageId")
        notificationHitPoint.sendNotificationShowEvent(chatId, messageId, showTime, chatType, noticeType)
    }

    /**
     * Each call builds a new DefaultHitPoint, but all of them wrap the one tracker held by this
     * instance.
     */
    override fun getDefaultNotificationHitPoint(): AbstractNotification.HitPoint<Notice> {
        return DefaultHitPoint(notificationHitPoint)
    }
}
