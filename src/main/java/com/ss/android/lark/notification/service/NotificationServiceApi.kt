package com.ss.android.lark.notification.service

import com.bytedance.lark.pb.basic.v1.GetClientStatusResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.notification.dto.NotificationDetail

/** The notification settings of the signed-in user. */
interface NotificationServiceApi {
    fun setNotificationDetailSetting(switchOn: Boolean, callback: IGetDataCallback<Boolean>?)

    fun getNotificationDetailSetting(callback: IGetDataCallback<GetClientStatusResponse>?)

    fun getSettingByKey(key: String?): NotificationDetail?

    fun putSettingByKey(key: String?, notificationSettingItem: NotificationDetail?)

    fun isNotificationShowDetail(defaultValue: Boolean): Boolean

    fun isNotificationAllSetting(): Boolean

    fun isNotificationSoundSetting(): Boolean

    fun isNotificationVibrateSetting(): Boolean
}
