/*
 * Implements NotificationApi as a thin forwarder. Notice and push methods go to the controller API
 * and settings methods go to the settings API, both fetched from NotificationModule on every call
 * with no caching here. Because the settings lookup is limited to the main process, the settings
 * half of this class logs an error, or throws in develop packages, when it is used from another
 * process. Only the foreground-service flag is answered locally, from storage.
 */
package com.ss.android.lark.notification.api.impl

import android.content.Context
import android.content.Intent
import com.bytedance.i18n.claymore.ClaymoreImpl
import com.ss.android.lark.core.storage.StorageProvider
import com.ss.android.lark.notification.NotificationModule
import com.ss.android.lark.notification.export.AbstractNotification
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.notification.export.entity.NotificationSettingDetail
import com.ss.android.lark.notification_api.CurrentProcess
import com.ss.android.lark.notification_api.NotificationApi
import org.json.JSONObject

// TODO: 后面删掉
@ClaymoreImpl(NotificationApi::class)
@Deprecated("This will be removed recently")
class NotificationApiImpl : NotificationApi {
    override fun clearNotification() {
        NotificationModule.getNotificationControllerApi().clearNotification()
    }

    override fun pushBackgroundNotice(msgJson: com.alibaba.fastjson.JSONObject) {
        NotificationModule.getNotificationControllerApi().pushBackgroundNotice(msgJson)
    }

    /**
     * Goes through the controller API, which has no process check. The shown implementation wraps
     * msgJson in an OfflineNotice and hands it to NotificationHandler with the given
     * currentProcess.
     */
    override fun pushOfflineThroughPassNotice(
        msgJson: com.alibaba.fastjson.JSONObject,
        from: Int,
        extra: String,
        currentProcess: CurrentProcess
    ) {
        NotificationModule.getNotificationControllerApi().pushOfflineThroughPassNotice(msgJson, from, extra, currentProcess)
    }

    override fun handleNotPassThroughOfflinePush(context: Context, clickIntent: Intent, obj: String) {
        NotificationModule.getNotificationControllerApi().handleNotPassThroughOfflinePush(context, clickIntent, obj)
    }

    override fun pushNotice(notice: Notice) {
        NotificationModule.getNotificationControllerApi().pushNotice(notice)
    }

    override fun sendNotificationShowEvent(
        chatId: String?,
        messageId: String?,
        showTime: Long,
        chatType: String?,
        noticeType: String
    ) {
        NotificationModule.getNotificationControllerApi().sendNotificationShowEvent(chatId, messageId, showTime, chatType, noticeType)
    }

    override fun getDefaultNotificationHitPoint(): AbstractNotification.HitPoint<Notice> {
        return NotificationModule.getNotificationControllerApi().getDefaultNotificationHitPoint()
    }

    /**
     * The argument is passed by position, so what this override calls defaultValue arrives as the
     * settings API's sys parameter. In the same way, highLight becomes isPushFilter and
     * channelType becomes bizType below.
     */
    override fun isNotificationShowDetail(defaultValue: Boolean): Boolean {
        return NotificationModule.getNotificationSettingApi().isNotificationShowDetail(defaultValue)
    }

    override fun jumpToAddBuzzPhoneNumberSetting(context: Context, highLight: Boolean) {
        return NotificationModule.getNotificationSettingApi().jumpToAddBuzzPhoneNumberSetting(context, highLight)
    }

    override fun getNotificationSettingDetail(channelType: String): NotificationSettingDetail {
        return NotificationModule.getNotificationSettingApi().getNotificationSettingDetail(channelType)
    }

    override fun isSoundOn(channelType: String): Boolean {
        return NotificationModule.getNotificationSettingApi().isSoundOn(channelType)
    }

    override fun isVibrateOn(channelType: String): Boolean {
        return NotificationModule.getNotificationSettingApi().isVibrateOn(channelType)
    }

    override fun isInPowerWhitelist(): Boolean {
        return NotificationModule.getNotificationSettingApi().isInPowerWhitelist()
    }

    override fun isShowForegroundSwitch(): Boolean {
        return NotificationModule.getNotificationSettingApi().isShowForegroundSwitch()
    }

    override fun getNotificationAliveSetting(): JSONObject {
        return NotificationModule.getNotificationSettingApi().getNotificationAliveSetting()
    }

    /**
     * Reads the flag_show_foreground_service boolean from storage and answers false when the key
     * has never been written. Neither notification API is consulted.
     */
    override fun shouldStartWschannelForeService(): Boolean {
        return StorageProvider.getStorage(true).getBoolean("flag_show_foreground_service", false)
    }
}
