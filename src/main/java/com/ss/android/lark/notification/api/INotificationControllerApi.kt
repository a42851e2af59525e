/*
 * Declares the notification operations returned by
 * NotificationModule.getNotificationControllerApi. NotificationControllerApiImpl implements them
 * by routing notices into NotificationHandler and show events into a hit-point tracker.
 */
package com.ss.android.lark.notification.api

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.notification_api.CurrentProcess

/**
 * notification 主进程和 push 进程都有的api, 比如推送接收/push这种
 */
interface INotificationControllerApi{
    fun clearNotification()
    fun pushBackgroundNotice(msgJson: JSONObject)
    /**
     * In the shown implementation, from is stored on the OfflineNotice, and extra is kept only
     * when the notice type is 20002.
     */
    fun pushOfflineThroughPassNotice(msgJson: JSONObject, from: Int, extra: String, currentProcess: CurrentProcess)
    fun handleNotPassThroughOfflinePush(context: Context, clickIntent: Intent, jsonObject: String)
    fun pushNotice(notice: Notice)
    fun sendNotificationShowEvent(chatId: String?, messageId: String?, showTime: Long, chatType: String?, noticeType: String)
    fun getDefaultNotificationHitPoint(): AbstractNotification.HitPoint<Notice>
}
