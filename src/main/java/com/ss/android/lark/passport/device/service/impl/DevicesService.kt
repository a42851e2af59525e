package com.ss.android.lark.passport.device.service.impl

import com.ss.android.lark.passport.infra.base.rust.SetDeviceApi
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.signinsdk_api.interfaces.IDeviceService

/** The device service the service table names: sets the device's ids through SetDeviceApi. */
class DevicesService : IDeviceService {
    override fun setDeviceInfo(deviceId: String?, installId: String?): Boolean =
        PassportConfigService.getService(SetDeviceApi::class.java).setDeviceInfo(deviceId, installId)
}
