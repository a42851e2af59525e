/*
 * Declares the settings queries returned by NotificationModule.getNotificationSettingApi, which
 * logs an error when called outside the main process and throws there in develop packages.
 */
package com.ss.android.lark.notification.api

import android.content.Context
import com.ss.android.lark.notification.export.entity.NotificationSettingDetail
import org.json.JSONObject

/**
 * notification 只有主进程才存在的 API
 */
interface NotificationSettingApi {
    fun isNotificationShowDetail(sys: Boolean): Boolean
    fun jumpToAddBuzzPhoneNumberSetting(context: Context, isPushFilter: Boolean)
    fun getNotificationSettingDetail(bizType: String): NotificationSettingDetail
    fun isSoundOn(notificationType: String): Boolean
    fun isVibrateOn(notificationType: String): Boolean
    fun isInPowerWhitelist(): Boolean
    fun isShowForegroundSwitch(): Boolean
    fun getNotificationAliveSetting(): JSONObject
}
