package com.ss.android.lark.passport.infra.base.service

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.signinsdk_api.base.PassportCallback
import com.ss.android.lark.passport.signinsdk_api.entity.DeviceSetting
import com.ss.android.lark.passport.signinsdk_api.entity.NotifySettings
import com.ss.android.lark.passport.signinsdk_api.entity.PushLogoutEntity
import com.ss.android.lark.passport.signinsdk_api.entity.PushSessionEntity
import com.ss.android.lark.passport.signinsdk_api.entity.Tenant

/** Clears the device's stored configuration in the SDK; true when it answered (waits). */
interface ClearDeviceInfoApi {
    fun clearDeviceInfo(): Boolean
}

/** Packs the SDK's logs of a type into one file and hands on its path. */
interface CompressLogApi {
    fun compressLog(logType: Int, c: IGetDataCallback<String>?)
}

/** Reads the app-log domain from the common settings of a unit and brand. */
interface CommonSettingsApi {
    fun getCommonSettings(unit: String, brand: String, c: IGetDataCallback<String>?)
}

/** Hands on the server's session-invalid pushes. */
interface PushSessionInvalidApi {
    fun registerPushSessionValidating(c: PassportCallback<PushSessionEntity>?)
}

/** Hands on the server's logout pushes. */
interface PushLogoutApi {
    fun registerPushLogout(c: PassportCallback<PushLogoutEntity>?)
}

/** Sets the device's locale for the current user. */
interface DeviceSettingsService {
    fun putDeviceSetting(deviceId: String?, localeIdentifier: String?, callback: IGetDataCallback<DeviceSetting>?)
}

/** Sets the part of the device's notification setting that settingType names. */
interface DeviceNotifySettingService {
    fun putDeviceNotifySetting(settings: NotifySettings, settingType: Int, callback: IGetDataCallback<String>?)
}

/** The tenants of the given ids, by id. */
interface GetTenantsService {
    fun getTenantsByIds(ids: List<String>): Map<String, Tenant>
}

/** Tells the callback each time the device's user list changed. */
interface PushUserListUpdateService {
    fun registerPushUserListUpdate(callback: PassportCallback<String>?)
}
