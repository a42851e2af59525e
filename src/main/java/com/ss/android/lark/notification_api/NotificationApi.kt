/*
 * Declares what other modules may ask of notifications: taking pushed notices from the main or
 * push-channel process, clearing and reporting shown notifications, and reading per-channel sound,
 * vibration, power-whitelist and keep-alive settings.
 */
package com.ss.android.lark.notification_api

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.notification.export.entity.NotificationSettingDetail

/** The notification module's API for other modules: pushes, the system notifications and their settings. */
interface NotificationApi {
    fun clearNotification()

    fun pushBackgroundNotice(msgJson: JSONObject)

    /**
     * currentProcess tells which process the offline pass-through push arrived in, MAIN or
     * WSCHANNEL.
     */
    fun pushOfflineThroughPassNotice(msgJson: JSONObject, from: Int, extra: String, currentProcess: CurrentProcess)

    fun handleNotPassThroughOfflinePush(context: Context, clickIntent: Intent, obj: String)

    fun pushNotice(notice: Notice)

    fun sendNotificationShowEvent(chatId: String?, messageId: String?, showTime: Long, chatType: String?, noticeType: String)

    fun getDefaultNotificationHitPoint(): AbstractNotification.HitPoint<Notice>

    fun isNotificationShowDetail(defaultValue: Boolean): Boolean

    fun jumpToAddBuzzPhoneNumberSetting(context: Context, highLight: Boolean)

    fun getNotificationSettingDetail(channelType: String): NotificationSettingDetail

    fun isSoundOn(channelType: String): Boolean

    fun isVibrateOn(channelType: String): Boolean

    fun isInPowerWhitelist(): Boolean

    fun isShowForegroundSwitch(): Boolean

    /**
     * Returns an org.json object, unlike the fastjson JSONObject that the push methods take.
     */
    fun getNotificationAliveSetting(): org.json.JSONObject

    fun shouldStartWschannelForeService(): Boolean
}
