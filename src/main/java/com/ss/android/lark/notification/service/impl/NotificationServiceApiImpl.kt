package com.ss.android.lark.notification.service.impl

import com.bytedance.lark.pb.basic.v1.GetClientStatusResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.notification.dto.NotificationDetail
import com.ss.android.lark.notification.service.NotificationServiceApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor

/**
 * The app-wide notification settings: each call goes to the settings service of the current
 * user's scope.
 */
class NotificationServiceApiImpl(override val passport: PassportContext, private val accessor: PassportAccessor) :
    NotificationServiceApi, PassportListener {

    override fun passportContext(): PassportContext = passport

    private fun current(): NotificationServiceApi =
        DependencyLocator.get(accessor.getUserComponent(passport.currentSession()), NotificationServiceApi::class.java)

    override fun setNotificationDetailSetting(switchOn: Boolean, callback: IGetDataCallback<Boolean>?) =
        current().setNotificationDetailSetting(switchOn, callback)

    override fun getNotificationDetailSetting(callback: IGetDataCallback<GetClientStatusResponse>?) =
        current().getNotificationDetailSetting(callback)

    override fun getSettingByKey(key: String?): NotificationDetail? = current().getSettingByKey(key)

    override fun putSettingByKey(key: String?, notificationSettingItem: NotificationDetail?) =
        current().putSettingByKey(key, notificationSettingItem)

    override fun isNotificationShowDetail(defaultValue: Boolean): Boolean = current().isNotificationShowDetail(defaultValue)

    override fun isNotificationAllSetting(): Boolean = current().isNotificationAllSetting()

    override fun isNotificationSoundSetting(): Boolean = current().isNotificationSoundSetting()

    override fun isNotificationVibrateSetting(): Boolean = current().isNotificationVibrateSetting()
}
