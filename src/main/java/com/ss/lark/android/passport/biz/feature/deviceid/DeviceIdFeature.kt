package com.ss.lark.android.passport.biz.feature.deviceid

import com.ss.android.lark.applogbridge.AppLogProxy
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.device.service.impl.DeviceServiceImpl
import com.ss.android.lark.utils.LarkContext

/**
 * Moves the device id into the app-log store once: the passport's device id (made when there is
 * none) becomes the one the app logs under, and the move is recorded.
 */
object DeviceIdFeature {
    @JvmStatic
    fun migrate() {
        val deviceId = DeviceServiceImpl.getInstance().deviceIdFromLocal
        PassportLog.info("DeviceIdFeature", "migrate device id $deviceId")
        AppLogProxy.setMigrate(LarkContext.getApplication())
    }
}
