package com.ss.android.lark.passport.signinsdk_api.interfaces

/** Tells the SDK the device's id and install id; true when it took them (waits for the answer). */
interface IDeviceService {
    fun setDeviceInfo(deviceId: String?, installId: String?): Boolean
}
